/* Stand-in for OkGo 2.x's cookie store type: an okhttp3 CookieJar. */
package com.lzy.okgo.cookie.store;

import okhttp3.CookieJar;

public interface CookieStore extends CookieJar {
}
