// Stand-in for GalleryPick (com.yancy.gallerypick): the library is not served by any registry
// here. The caller's callback for one pick: onStart, then onSuccess, onCancel or onError, then
// onFinish.
package com.yancy.gallerypick.inter;

import java.util.List;

public interface IHandlerCallBack {

    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
