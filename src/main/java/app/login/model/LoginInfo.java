/*
 * Holds one login record, built either through the full constructor or through the Builder, whose
 * public fields are set directly before build. The constructor copies every argument without
 * checks; LoginInfoStore.insertLoginInfo is where type, info, uid and screenName are validated
 * before saving. ext carries an optional country code.
 */
package app.login.model;

/**
 * 登入信息
 * 数据一致性在调用方保证，这里不做检查
 */
public class LoginInfo {
    public long time;
    public int type;
    public String info;
    public long uid;
    public String secUid;
    public String avatarUrl;
    public String screenName;
    public String platformAvatarUrl;
    public String platformScreenName;
    /**
     * Written by LoginInfoStore as JSON in the ext column; may be null.
     */
    public CountryInfo ext;

    public LoginInfo(long time, int type, String info, long uid,
                     String secUid,
                     String avatarUrl, String screenName,
                     String platformAvatarUrl, String platformScreenName,
                     CountryInfo ext) {
        this.time = time;
        this.type = type;
        this.info = info;
        this.uid = uid;
        this.secUid = secUid;
        this.avatarUrl = avatarUrl;
        this.screenName = screenName;
        this.platformAvatarUrl = platformAvatarUrl;
        this.platformScreenName = platformScreenName;
        this.ext = ext;
    }

    public static class Builder {
        public long time;
        public int type;
        public String info;
        public long uid;
        public String secUid;
        public String avatarUrl;
        public String screenName;
        public String platformAvatarUrl;
        public String platformScreenName;
        public CountryInfo ext;

        public Builder() {
        }

        /**
         * Creates ext lazily, so a Builder that never calls this builds a LoginInfo with null ext,
         * while passing null still leaves an ext object with a null code.
         */
        public Builder setCountryCode(Integer countryCode) {
            if (ext == null) {
                ext = new CountryInfo();
            }
            ext.countryCode = countryCode;
            return this;
        }

        public LoginInfo build() {
            return new LoginInfo(time, type, info, uid,
                    secUid,
                    avatarUrl, screenName,
                    platformAvatarUrl, platformScreenName,
                    ext);
        }
    }
}
