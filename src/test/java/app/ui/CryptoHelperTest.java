package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class CryptoHelperTest {

    @Test
    public void encryptsWithTheStoredKeyAndDecryptsBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The helper reads its IV and key from these preferences, so they must be stored before it
        // is made.
        AppUtils.getPreferences(context).edit()
                .putString("sp_aes_iv", "0123456789abcdef")
                .putString("sp_aes_secret_key", "fedcba9876543210fedcba9876543210")
                .apply();
        String json = "{\"dp_id\":\"17\",\"mobile\":\"9876543210\"}";

        CryptoHelper helper = new CryptoHelper(context);
        String hex = CryptoHelper.toHex(helper.encrypt(json));

        assertNotEquals(json, hex);
        // The 36-byte JSON fills three 16-byte blocks, so the hex is 96 characters; any whole
        // number of blocks gives a multiple of 32.
        assertEquals(0, hex.length() % 32);
        // A second helper decrypts, which shows the key comes from the preferences; trim drops any
        // padding bytes at or below a space.
        assertEquals(json, new String(new CryptoHelper(context).decrypt(hex)).trim());
    }
}
