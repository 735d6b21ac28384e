/*
 * Holds app update details as strings that all start empty rather than null.
 */
package com.sollatro.wukong.api.model;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
    public String version_name = "";
    public String version_code = "";
    public String update_url = "";
    public String market_url = "";
    public String changelog = "";
    public String size = "";

}
