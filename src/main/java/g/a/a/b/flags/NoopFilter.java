/*
 * KeyFilter whose matches returns false for every key, null included.
 */
package g.a.a.b.flags;

import app.live.runtime.filter.KeyFilter;

public class NoopFilter implements KeyFilter {
	@Override
	public boolean matches(final String key) {
		return false;
	}
}
