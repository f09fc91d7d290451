package com.ss.android.ugc.aweme.setting.type;

/**
 * The "app_exceed" setting as the server sends it, parsed by ExpireInfoConverter. No reader of
 * its content exists in the app, so it carries no fields of its own.
 */
public class ExpireInfo {
}
