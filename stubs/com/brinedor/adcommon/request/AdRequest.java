// Stand-in for the maker's ad library, which no registry serves: an ad request, never sent.
package com.brinedor.adcommon.request;

public class AdRequest {

    public static class Builder {

        public Builder setType(int type) {
            return this;
        }

        public Builder setId(String id) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
