/*
 * Holds a driver entry whose Gson keys differ from its field names: realname maps to name, cert to
 * cert1 and certList to cert.
 */
package com.sollatro.wukong.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DriverVO implements Serializable
{
    /**
     * Defaults to the construction time in milliseconds, so two entries built in the same
     * millisecond share an id.
     */
    public long id = System.currentTimeMillis();
    @SerializedName(value = "name")
    public String realname = "";
    @SerializedName(value = "mobile")
    public String mobile = "";
    @SerializedName(value = "plate")
    public String plate = "";
    @SerializedName(value = "cert1")
    public String cert = "";
    @SerializedName(value = "cert")
    public List<String> certList = new ArrayList<>();
}
