/*
 * Collects a URL and a parameter map through chained setters, then build() hands them with a null
 * request body to the ApiRequest constructor.
 */
package app.net.api;

import java.io.File;
import java.util.Map;

public class ApiRequestBuilder {
    public Map<String, Object> params;
    public String url;
    public File file;


    public final ApiRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public final ApiRequestBuilder setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public final ApiRequest build() {
        return new ApiRequest(params, url, null, file);
    }

}
