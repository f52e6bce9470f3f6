// Stand-in for the maker's ad library, which no registry serves: an ad request, never sent.
package com.brinedor.adcommon.request;

public class AdRequest {

    private int type;
    private String id;

    public static class Builder {

        private final AdRequest request = new AdRequest();

        public Builder setType(int type) {
            request.type = type;
            return this;
        }

        public Builder setId(String id) {
            request.id = id;
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
