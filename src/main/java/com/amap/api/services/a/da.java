/*
 * Request with a fixed body and header map, no parameter map, and a fixed endpoint URL returned by
 * d().
 */
package com.amap.api.services.a;

import java.util.Map;

public class da extends df {

    public da(byte[] body, Map<String, String> headers){
        this.d = body;
        this.e = headers;
    }
    public byte[] d;
    public Map<String, String> e;

    @Override
    public Map<String, String> b() {
        // No parameter map; db.a() passes this null on unchanged.
        return null;
    }

    @Override
    public Map<String, String> a(){
        return e;
    }

    @Override
    public byte[] c(){
        return d;
    }

    @Override
    public String d() {
        return "https://adiu.amap.com/ws/device/adius";
    }
}
