// Stand-in for the IM SDK's command entity: a command the IM server pushes, with its parameters.
package com.xinbida.wukongim.entity;

import org.json.JSONObject;

public class WKCMD {
    public String cmdKey;
    public JSONObject paramJsonObject;

    public WKCMD(String cmdKey, JSONObject paramJsonObject) {
        this.cmdKey = cmdKey;
        this.paramJsonObject = paramJsonObject;
    }
}
