/*
 * A single static helper turns the calling activity's package name into a market details URI and
 * starts a view intent for it from that activity.
 */
package kt.WarOfReproduction;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class callShop
{
	// Opens this game's own page in the store app.
	public static void startCallShopActivity(Activity activity, int value)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
		activity.startActivity(intent);
	}
}
