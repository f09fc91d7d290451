// Replaces the maker's settings framework marker (com.bytedance.news.common.settings.api.annotation.ISettings):
// the type that settings interfaces extend.
package com.bytedance.news.common.settings.api.annotation;

public interface ISettings {
}
