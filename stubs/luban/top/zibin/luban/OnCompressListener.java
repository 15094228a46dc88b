// Stand-in for Luban 1.1.x (top.zibin:Luban): the library is not served by any registry here,
// so this small replacement covers what the apps call.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    /** Called on the main thread before the images are compressed. */
    void onStart();

    /** Called on the main thread once per image, in load order, with its compressed file. */
    void onSuccess(File file);

    /** Called on the main thread for an image that could not be compressed. */
    void onError(Throwable e);
}
