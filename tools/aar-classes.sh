#!/usr/bin/env bash
# Extracts classes.jar and libs/*.jar of every AAR in <aar-files dir> into <classes dir>
# (emptied first: that module has no sources of its own).
# Usage: aar-classes.sh <aar-files dir> <classes dir>
set -euo pipefail
FILES=${1:?aar files dir}
CLASSES=${2:?classes dir}
rm -rf "$CLASSES" && mkdir -p "$CLASSES"
TMP=$(mktemp -d); trap 'rm -rf "$TMP"' EXIT
extract() { # extract <zip> <dest>
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
shopt -s nullglob
n=0
for aar in "$FILES"/*.aar; do
  d="$TMP/$(basename "$aar" .aar)"
  extract "$aar" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && extract "$j" "$CLASSES"
  done
  n=$((n + 1))
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"
echo "aar-classes: extracted $n AARs into $CLASSES"
