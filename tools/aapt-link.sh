#!/usr/bin/env bash
# Links the app's res with every AAR's res using Debian's aapt (v1):
#   <build>/android/resources.ap_      compiled resources + binary manifest (Robolectric reads it)
#   <build>/generated-sources/aapt/    R.java for the app package (aapt -J) and for every library
#                                      package (tools/RGen.java; AARs ship no R classes)
#   <build>/android/R.txt              the app's symbol list (aapt --output-text-symbols)
# Usage: aapt-link.sh <module basedir> <build dir> <aar-files dir> <tools dir>
set -euo pipefail
BASE=${1:?basedir}
BUILD=${2:?build dir}
FILES=${3:?aar files dir}
TOOLS=${4:?tools dir}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST="$BASE/src/main/AndroidManifest.xml"
AARS="$BUILD/aar"
GEN="$BUILD/generated-sources/aapt"
OUT="$BUILD/android"

[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v aapt >/dev/null || { echo "missing aapt: apt-get install aapt android-framework-res" >&2; exit 1; }

extract() { # extract <zip> <dest>
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

# 1. unpack every AAR afresh (AarResFix edits the copies and depends on the whole set)
rm -rf "$AARS" "$GEN" "$OUT"
mkdir -p "$AARS" "$GEN" "$OUT/assets"
shopt -s nullglob
for aar in "$FILES"/*.aar; do extract "$aar" "$AARS/$(basename "$aar" .aar)"; done

# 2. collect res dirs and library packages (sorted by file name: androidx.* before com.android.support.*)
APP_PACKAGE=$(tr '\n' ' ' < "$MANIFEST" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
LIB_RES=()
R_ARGS=()   # <library package>=<its R.txt>, for RGen
for dir in "$AARS"/*/; do
  dir=${dir%/}
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && LIB_RES+=("$dir/res")
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && [ -s "$dir/R.txt" ] && R_ARGS+=("$pkg=$dir/R.txt")
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$OUT/assets/"
done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$OUT/assets/"

# 3. make the AARs' aapt2-era values digestible for aapt v1, declare all @+id names up front
java "$TOOLS/AarResFix.java" --ids-out "$OUT/res-ids" "$BASE/src/main/res" "${LIB_RES[@]}"

S_ARGS=(-S "$BASE/src/main/res")
for r in "${LIB_RES[@]}"; do S_ARGS+=(-S "$r"); done
S_ARGS+=(-S "$OUT/res-ids")

# 4. link. First -S wins for duplicates; --auto-add-overlay lets the later dirs add new resources.
#    (aapt's --extra-packages a:b:c would also give library R classes, but each one a full copy
#    of the app's R: 2.3 MB of source per package here.)
(set -x
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  "${S_ARGS[@]}" \
  -A "$OUT/assets" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_")

# a Manifest class kept by hand in the sources wins over the one aapt writes for declared permissions
PKG_DIR=${APP_PACKAGE//.//}
[ -f "$BASE/src/main/java/$PKG_DIR/Manifest.java" ] && rm -f "$GEN/$PKG_DIR/Manifest.java"

# 5. R classes of the library packages, values from the app's R.txt
java "$TOOLS/RGen.java" "$OUT/R.txt" "$GEN" "${R_ARGS[@]}"
