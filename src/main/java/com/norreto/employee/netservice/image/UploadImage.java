/*
 * Gson maps the JSON fields "hash" and "key" onto these public strings.
 */
package com.norreto.employee.netservice.image;

import com.google.gson.annotations.SerializedName;

class UploadImage {
    @SerializedName("hash")
    public String hash;
    @SerializedName("key")
    public String key;
}
