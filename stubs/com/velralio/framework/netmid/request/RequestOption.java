// Stand-in written for this project: a small working replacement of the maker's network library.
package com.velralio.framework.netmid.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.myelong.usermanager.User;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A request: its endpoint (husky), its parameters and its headers. The parameters are the JSON
 * given to setJsonParam, or else the public fields and getters of the subclass as fastjson writes
 * them. The getters here are kept out of that JSON.
 */
public class RequestOption implements Serializable {
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    private IHusky husky;
    private Class<? extends IResponse<?>> beanClass;
    private Map<String, String> httpHeader;
    private String url;
    private Object tag;
    private JSONObject jsonParam;

    public RequestOption() {
    }

    @JSONField(serialize = false)
    public IHusky getHusky() {
        return husky;
    }

    public void setHusky(IHusky husky) {
        this.husky = husky;
    }

    @JSONField(serialize = false)
    public Class<? extends IResponse<?>> getBeanClass() {
        return beanClass;
    }

    public void setBeanClass(Class<? extends IResponse<?>> beanClass) {
        this.beanClass = beanClass;
    }

    @JSONField(serialize = false)
    public Map<String, String> getHttpHeader() {
        return httpHeader;
    }

    public void setHttpHeader(Map<String, String> httpHeader) {
        this.httpHeader = httpHeader;
    }

    @JSONField(serialize = false)
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setJsonParam(JSONObject jsonParam) {
        this.jsonParam = jsonParam;
    }

    /** The full request URL (for GET with its req query); empty until process() has run. */
    @JSONField(serialize = false)
    public String getUrl() {
        return url;
    }

    @JSONField(serialize = false)
    public int getMethod() {
        return husky == null || husky.getType() == ReqType.JAVA_GET ? METHOD_GET : METHOD_POST;
    }

    @JSONField(serialize = false)
    public int getQueneLev() {
        return husky == null ? 0 : husky.getQueneLev();
    }

    /** The request parameters. */
    public JSONObject build() {
        return jsonParam != null ? jsonParam : JSON.parseObject(JSON.toJSONString(this));
    }

    /**
     * Builds the URL from the current parameters and gives the request a header map if it has
     * none yet; a map already set, with what callers put in it, is kept. Returns this request.
     */
    public RequestOption process() {
        if (husky == null) {
            throw new IllegalStateException("Request's husky must be set");
        }
        String base = husky.getUrl() + husky.getName();
        url = getMethod() == METHOD_GET ? base + "?req=" + encode(build().toJSONString()) : base;
        if (httpHeader == null) {
            Map<String, String> header = new HashMap<String, String>();
            if (NetConfig.getApiKey() != null) {
                header.put("ApiKey", NetConfig.getApiKey());
            }
            // the host's session goes with each request, so the plug-in's login shares it
            if (User.getInstance().getSessionToken() != null) {
                header.put("SessionToken", User.getInstance().getSessionToken());
            }
            setHttpHeader(header);
        }
        return this;
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
