/*
 * Shared constant strings and numbers, plus enums for the API version and endpoint path segments.
 */
package com.midedor.agile.pms.jenkins.constants;

public interface CiCst {
    String SECRET_TOKEN = "secretToken";
    String LG_GLOBAL_CONFIG_ID = "lg-global-configuration";
    String BUILD_INFO_FILE = "lGBuildInfo.xml";
    int MAX_PREVIOUS_BUILD_NUM = 50;


    enum ApiVersion {
        V1;

        public String getApiNamespace() {
            // For example, V1 gives "v1".
            return this.name().toLowerCase();
        }
    }

    enum ApiUrlType {
        TEST("connection-test"),
        PIPELINE_BUILD_PUSH("pl-build-push")
        ;

        /**
         * The path segment for each endpoint; for example, TEST gives "connection-test".
         */
        private String uri;

        ApiUrlType(String uri) {
            this.uri = uri;
        }

        public String getUri() {
            return uri;
        }
    }
}
