package com.rallemex.sharebooks.network;

import android.net.Uri;

import java.io.File;
import java.util.List;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Posts a multipart form with pictures (file Uris) to the server, through HttpClient.
 */
public class FormUploader {

    private static final MediaType IMAGE = MediaType.parse("image/*");

    /**
     * fields: the name of the user id field, the name of the files field, then name/value pairs.
     */
    public void upload(String url, String userId, List<Uri> uris, Callback callback, String... fields) {
        Object[] parts = new Object[fields.length + 3];
        parts[0] = fields[0];
        parts[1] = userId;
        parts[2] = fields[1];
        parts[3] = uris;
        System.arraycopy(fields, 2, parts, 4, fields.length - 2);
        parts[parts.length - 1] = callback;
        upload(url, parts);
    }

    /**
     * parts: name/value pairs, a List of Uris as value being sent as files under that name; the Callback
     * last.
     */
    public void upload(String url, Object... parts) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i + 1 < parts.length; i += 2) {
            String name = (String) parts[i];
            if (parts[i + 1] instanceof List) {
                for (Object uri : (List<?>) parts[i + 1]) {
                    File file = new File(((Uri) uri).getPath());
                    builder.addFormDataPart(name, file.getName(), RequestBody.create(IMAGE, file));
                }
            } else {
                builder.addFormDataPart(name, String.valueOf(parts[i + 1]));
            }
        }
        new HttpClient().post(url, builder.build(), (Callback) parts[parts.length - 1]);
    }
}
