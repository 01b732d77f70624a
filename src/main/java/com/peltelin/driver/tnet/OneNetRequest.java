/*
 * Describes one network call as a value built through the nested Builder: request type, base URL,
 * API name, params, token, sign and encryption flags, thread type, service name, three timeouts,
 * headers and extras. Builder gathers these with chainable setters, and build() hands its own
 * state to the private constructor. toBuilder() and copy() run the same path in reverse to derive
 * a changed or fresh request. Params are exposed read-only, but headers and extras are the very
 * map objects held by the Builder and are shared by every request derived from it. debugEnabled is
 * the only value set after build.
 */
package com.peltelin.driver.tnet;

import com.peltelin.driver.util.ThreadType;
import com.peltelin.driver.util.CommonParams;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * TheOneNet request.
 */
public final class OneNetRequest implements Cloneable {

    /** Network Request type. */
    private final RequestType requestType;
    /** Network request domain name. */
    private final String      url;
    /** Network request API. */
    private final String      apiName;

    /** Network TheOneNet request parameters. */
    private final Map<String, Object> params;

    /** whether the request need token. */
    private final boolean needToken;
    /** whether the request need sign. */
    private final boolean needSign;

    /** thread type. */
    private final ThreadType threadType;

    /** service name. */
    private final String serviceName;

    /** whether the request need be encrypted. */
    private final boolean encrypted;

    /** timeout for connection. */
    private long connectTimeout;

    /** timeout for read. */
    private long readTimeout;

    /** timeout for write. */
    private long writeTimeout;

    /** debug. */
    private                boolean             debugEnabled = false;
    /** headers. */
    private                Map<String, String> headers      = new HashMap<String, String>();
    /** extras. */
    private                Map<String, Object> extras       = new HashMap<String, Object>();

    /**
     * Goes through copy(), so no CloneNotSupportedException is ever thrown here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    private OneNetRequest(Builder builder) {
        this.requestType = builder.requestType;
        this.url = builder.baseUrl;
        this.apiName = builder.apiName;
        // An unmodifiable view, not a copy: callers of getParams() cannot change it, yet addParam
        // calls made on the same Builder after build() still show up here.
        this.params = Collections.unmodifiableMap(builder.params);
        this.needToken = builder.needToken;
        this.needSign = builder.needSign;
        this.threadType = builder.threadType;
        this.serviceName = builder.serviceName;
        this.encrypted = builder.encrypted;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
        // The Builder's map references are kept, so puts through getHeaders() or getExtras() are
        // seen by the Builder and by every request it builds.
        this.headers = builder.headers;
        this.extras = builder.extras;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public String getUrl() {
        return url;
    }

    public String getApiName() {
        return apiName;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public boolean isNeedToken() {
        return needToken;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public String getServiceName() {
        return serviceName;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public ThreadType getThreadType() {
        return threadType;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Params are copied entry by entry into the new Builder, while headers and extras pass by
     * reference. debugEnabled is not carried, so the copy starts with it false.
     */
    public OneNetRequest copy() {
        return this.toBuilder().build();
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Lives outside the Builder, so it is lost on copy(), clone() and toBuilder().
     */
    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * Request builder.
     */
    public static class Builder {

        /** Network TheOneNet request parameters. */
        private final Map<String, Object> params            = new HashMap<String, Object>();
        /** Network Request type. */
        private       RequestType         requestType       = RequestType.getDefault();
        /** Network request domain name. */
        private       String              baseUrl           = CommonParams.getBaseUrl();
        /** Network request API. */
        private       String              apiName;
        /** whether the request need token. */
        private       boolean             needToken         = true;
        /** whether the requesyt need sign. */
        private       boolean             needSign          = true;
        /** runnin thread. */
        private       ThreadType          threadType        = ThreadType.MAIN;
        /** service name. */
        public        String              serviceName;
        /** whether the request need be encrypted. */
        public        boolean             encrypted;
        /** timeout for connection. */
        private       long                connectTimeout;
        /** timeout for read. */
        private       long                readTimeout;
        /** timeout for write. */
        private       long                writeTimeout;
        /** headers. */
        private       Map<String, String> headers           = new HashMap<String, String>();
        /** extras. */
        private       Map<String, Object> extras            = new HashMap<String, Object>();

        /**
         * Starts from the field defaults: the default request type, the base URL read from
         * CommonParams when this Builder is created, token and sign required, MAIN thread,
         * encryption off, all timeouts 0, and null apiName and serviceName.
         */
        public Builder() {
        }

        /**
         * Field initializers still run first, so CommonParams.getBaseUrl() is read and then
         * overwritten by request.url.
         */
        private Builder(OneNetRequest request) {
            this.requestType = request.requestType;
            this.baseUrl = request.url;
            this.apiName = request.apiName;
            this.needToken = request.needToken;
            this.needSign = request.needSign;
            this.params.putAll(request.params);
            this.threadType = request.threadType;
            this.serviceName = request.serviceName;
            this.encrypted = request.encrypted;
            this.connectTimeout = request.connectTimeout;
            this.readTimeout = request.readTimeout;
            this.writeTimeout = request.writeTimeout;
            this.headers = request.headers;
            this.extras = request.extras;
        }

        /**
         * Stored as given with no range check; 0 stays if never set.
         */
        public Builder setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setReadTimeout(long readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setWriteTimeout(long writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot be chained. The given map is stored
         * itself, not copied, and null is kept as null.
         */
        public void setHeaders(Map<String, String> headers) {
            this.headers = headers;
        }

        public void setExtras(Map<String, Object> extras) {
            this.extras = extras;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setApiName(String apiName) {
            this.apiName = apiName;
            return this;
        }

        public Builder setRequestType(RequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder setNeedToken(boolean need) {
            this.needToken = need;
            return this;
        }

        public Builder setNeedSign(boolean need) {
            this.needSign = need;
            return this;
        }

        public Builder addParam(String name, Object value) {
            // Skips null or blank names, null values, and values equal to "" or "null". For
            // example, addParam("id", "null") and addParam(" ", 5) add nothing, while
            // addParam("id", 0) is kept. A repeated name replaces the earlier value.
            if (name != null && name.trim().length() > 0 && value != null && !"".equals(value) && !"null".equals(value)) {
                params.put(name, value);
            }
            return this;
        }

        /**
         * add parameters.
         *
         * @param params parameters map
         * @return builder
         */
        public Builder addParams(Map params) {
            // Unlike addParam, entries are copied without the name and value filter, and the raw
            // Map lets in keys that are not Strings. Entries overwrite params that have the same
            // name.
            if (params != null && !params.isEmpty()) {
                this.params.putAll(params);
            }
            return this;
        }

        /**
         * The live map, not a copy: changes made through it reach this Builder and every request
         * already built from it.
         */
        public Map<String, Object> getParams() {
            return params;
        }

        public Builder setThreadType(ThreadType threadType) {
            this.threadType = threadType;
            return this;
        }

        public Builder setServiceName(String serviceName) {
            this.serviceName = serviceName;
            return this;
        }

        public Builder setEncrypted(boolean need) {
            this.encrypted = need;
            return this;
        }

        /**
         * Each call makes a new request, but all of them view this Builder's params map and share
         * its headers and extras maps.
         */
        public OneNetRequest build() {
            return new OneNetRequest(this);
        }

    }
}
