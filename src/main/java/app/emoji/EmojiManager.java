/*
 * Maps emoji names to drawable resource ids for the local emoji path and for emoji panels. One
 * lazily created instance reads the string array im_emoji_index_name, whose entries look like
 * "number|name". ensureLoaded parses the array once into emojiCodes, which maps each name to the
 * id of drawable "im_e<number>", and emojiNames, which lists names mostly in entry order.
 * getEmojiCode and getEmojiName call ensureLoaded before reading. getDrawableId finds ids by
 * reflection on R.drawable and yields 0 when there is no match.
 */
package app.emoji;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

import live.emoji.EmojiItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EmojiManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static EmojiManager instance;
    public List<String> emojiNames;
    public Map<String, Integer> emojiCodes;
    public String[] indexNames;

    /**
     * Only the raw resource array is read here; parsing waits until the first call to
     * ensureLoaded.
     */
    public EmojiManager(Context paramContext)
    {
        if ((this.indexNames == null) || (this.indexNames.length <= 0)) {
            this.indexNames = paramContext.getResources().getStringArray(R.array.im_emoji_index_name);
        }
    }

    /**
     * The context is used only when the instance is first built; later calls return that same
     * instance whatever context they pass.
     */
    public static EmojiManager getInstance(Context paramContext)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { paramContext }, null, changeQuickRedirect, true, 129730);
        if (result.isSupported) {
            return (EmojiManager) result.result;
        }
        if (instance == null) {
            synchronized (EmojiManager.class)
            {
                // Checked again under the lock, so that two threads racing through the first call
                // build only one instance.
                if (instance == null) {
                    instance = new EmojiManager(paramContext);
                }
            }
        }
        return instance;
    }

    public final void ensureLoaded()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129731).isSupported) {
            return;
        }
        // Because emojiCodes == null is part of the check, parsing runs once; later calls do
        // nothing.
        if ((this.indexNames != null) && (this.indexNames.length > 0) && (this.emojiCodes == null))
        {
            this.emojiNames = new ArrayList();
            this.emojiCodes = new HashMap(this.indexNames.length);
            int i = this.indexNames.length;
            for (int j = 0; j < i; j++)
            {
                // The limit of 2 splits "3|smile" into "3" and "smile" and keeps any further '|'
                // in the name. Each entry needs a numeric prefix and a '|', or parsing throws.
                String[] data = this.indexNames[j].split("\\|", 2);
                int k = Integer.parseInt(data[0]);
                // For example, k = 3 gives "im_e3".
                String resName = String.format(Locale.ENGLISH, "im_e%d", new Object[] { Integer.valueOf(k) });
                // If a name repeats, its later entry overwrites the earlier id.
                this.emojiCodes.put(data[1], Integer.valueOf(getDrawableId(resName)));
                // When the list already holds k names, the entry replaces slot k-1 instead of
                // being added. Entries numbered 1, 2, 2 leave two names, the second "2" replacing
                // the first. In every other case the name is appended, so list order follows entry
                // order, not the number.
                if (this.emojiNames.size() == k) {
                    this.emojiNames.set(k - 1, data[1]);
                } else {
                    this.emojiNames.add(data[1]);
                }
            }
        }
    }

    public final int getDrawableId(String paramString)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { paramString }, this, changeQuickRedirect, false, 129729);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int i = 0;
        try
        {
            Class cls = R.drawable.class;
            Field field = cls.getField(paramString);
            // The field is static, so the object passed to getInt has no effect.
            i = field.getInt(cls);
        }
        catch (IllegalArgumentException localIllegalArgumentException)
        {
            localIllegalArgumentException.printStackTrace();
        }
        catch (NoSuchFieldException localNoSuchFieldException) {
            localNoSuchFieldException.printStackTrace();
        } catch (SecurityException localSecurityException) {
            localSecurityException.printStackTrace();
        } catch (IllegalAccessException localIllegalAccessException) {
            localIllegalAccessException.printStackTrace();
        }
        // Stays 0 when the field is missing or cannot be read; the exception is only printed.
        return i;
    }

    /**
     * Returns 0 for an empty or unknown token. The key is the full token, brackets included.
     */
    public int getEmojiCode(String paramString)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { paramString }, this, changeQuickRedirect, false, 129728);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int code = 0;
        if (TextUtils.isEmpty(paramString)) {
            return code;
        }
        ensureLoaded();
        Integer integer = emojiCodes.get(paramString);
        if (integer != null) {
            code = integer;
        }
        return code;
    }

    public ArrayList<EmojiItem> getEmojis(int paramInt1,int paramInt2)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt1), Integer.valueOf(paramInt2) }, this, changeQuickRedirect, false, 129726);
        if (result.isSupported)
            return (ArrayList) result.result;
        ArrayList localArrayList = new ArrayList();
        // Builds paramInt1 + paramInt2 items, for indexes 0 up to that sum minus 1; only the sum
        // matters.
        for (int i = 0; i < paramInt1 + paramInt2; i++)
        {
            EmojiItem emojiItem = new EmojiItem();
            emojiItem.type = EmojiItem.EmojiType.SmallEmoji;
            String str = getEmojiName(i);
            emojiItem.emojiCode = str;
            // Item i gets the id of drawable im_e(i+1), worked out from i alone and not from
            // emojiNames.
            emojiItem.index = getEmojiDrawableId(i);
            localArrayList.add(emojiItem);
        }
        return localArrayList;
    }

    private String getEmojiName(int paramInt)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt) }, this, changeQuickRedirect, false, 129735);
        if (result.isSupported) {
            return (String) result.result;
        }
        ensureLoaded();
        // An index past the end of the list gives an empty name instead of throwing.
        return this.emojiNames.size() > paramInt ? (String)this.emojiNames.get(paramInt) : "";
    }

    private int getEmojiDrawableId(int paramInt)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt) }, this, changeQuickRedirect, false, 129727);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Indexes are zero-based and resource numbers start at 1, so i = 0 looks up "im_e1".
        int i = getDrawableId(String.format(Locale.ENGLISH, "im_e%d", new Object[] { Integer.valueOf(paramInt + 1) }));

        return i;
    }
}
