/*
 * Feeds banner pages to a ViewPager. Each page inflates the swipe_image layout, loads the banner
 * image with Glide from a fixed server base plus the banner's path, shows it with rounded corners
 * and, on tap, starts a screen chosen by the banner's metadata. instantiateItem adds the view to
 * the container and returns it as the page key, which isViewFromObject matches by identity and
 * destroyItem removes. The page count is read from the held list on each call.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.viewpager.widget.PagerAdapter;

import app.common.StringUtils;
import app.util.AppUtils;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import com.pritador.game.seven.R;
import com.pritador.project.pm.ActivityWacGameProviderList;
import com.pritador.project.pm.AppWebView;
import com.pritador.project.pm.LotteryActivity;
import com.pritador.project.pm.SportsBookActivity;
import com.pritador.project.pm.pojo.BannerModel;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter{

    public final Context context;

    public final List<BannerModel> banners;

    public BannerPagerAdapter(Context context, List<BannerModel> banners){
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's key object is its view, because instantiateItem returns the inflated view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.swipe_image, container, false);

        ImageView imageView = view.findViewById(R.id.image_view);
        BannerModel banner = banners.get(position);

        // The banner path is appended straight to the base address; asBitmap makes the target
        // below receive a Bitmap it can wrap in a rounded drawable.
        BitmapTypeRequest<String> options = RequestManagerRetriever.get().get(context).load(StringUtils.newBuilder("https://app-server.example/").append(banner.getBanner()).toString()).asBitmap();
        // One drawable serves both as the placeholder while loading and as the image shown when
        // the load fails.
        options.error(R.drawable.slide_o);
        options.placeholder(R.drawable.slide_o);

        options.into(new BitmapImageViewTarget(imageView){
            @Override
            public void setResource(Bitmap resource) {
                // Overriding setResource replaces the target's plain bitmap display;
                // setCornerRadius takes pixels, so 60 is not scaled for screen density.
                Resources res = context.getResources();
                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(res, resource);
                roundedBitmapDrawable.setCornerRadius(60f);
                imageView.setImageDrawable(roundedBitmapDrawable);
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The banner is looked up again at tap time by the captured position, so it
                // reflects the list's contents at that moment.
                BannerModel bannerGame = banners.get(position);
                // Metadata is matched exactly and case-sensitively, and must not be null because
                // equals is called on it; the three exchange values all open SportsBookActivity
                // and differ only in which boolean extra is true.
                if (bannerGame.getMetadata().equals("Exchange-JF")) {
                    intent = new Intent(context, SportsBookActivity.class);
                    intent.putExtra("JETFAIR", true);
                } else if (bannerGame.getMetadata().equals("Exchange-FC")) {
                    intent = new Intent(context, SportsBookActivity.class);
                    intent.putExtra("FALCON", true);
                } else if (bannerGame.getMetadata().equals("Exchange-OUR")) {
                    intent = new Intent(context, SportsBookActivity.class);
                    intent.putExtra("OUR_EXCHANGE", true);
                } else if (bannerGame.getMetadata().equals("Casino")) {
                    // Casino uses fixed extras, while Casino_Lobby below sends the same four keys
                    // with values taken from the banner.
                    intent = new Intent(context, ActivityWacGameProviderList.class);
                    intent.putExtra("menu", "Top Games");
                    intent.putExtra("provider_type", "casino");
                    intent.putExtra("gameId", 4);
                    intent.putExtra("gameType", 1);
                } else if (bannerGame.getMetadata().equals("Matka")) {
                    // Matka starts its own activity and returns inside the try, so any encryption
                    // or preference failure ends the tap with nothing opened.
                    try {
                        CryptoHelper cipher = new CryptoHelper(context);
                        SharedPreferences sharedPreferences1 = AppUtils.getPreferences(context);
                        String empId = sharedPreferences1.getString("sp_emp_id", null);
                        String tokenId = sharedPreferences1.getString("sp_bazar_token", null);
                        // The stored employee id is encrypted and encoded before entering the URL,
                        // while the stored bazar token is appended as read.
                        String encodedId = CryptoHelper.encode(cipher.encrypt(empId)).trim();
                        // The banner's URL parameters form the path, followed by the token, the
                        // encoded id and a fixed app query parameter.
                        String game_url = "https://bazar-server.example/" + bannerGame.getUrlparameters() + "?token=" + tokenId + "&id=" + encodedId + "&app=PM";
                        intent = new Intent(context, AppWebView.class);
                        intent.putExtra("type", "Matka");
                        intent.putExtra("game_url", game_url);
                        context.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (bannerGame.getMetadata().equals("Lottery")) {
                    intent = new Intent(context, LotteryActivity.class);
                }else if(bannerGame.getMetadata().equals("Wac")){
                    SharedPreferences sharedPreferences = AppUtils.getPreferences(context);
                    String empId = sharedPreferences.getString("sp_emp_id", null);
                    // Wac places the stored employee id directly in the token parameter and the
                    // banner's game value in the game parameter.
                    String gameUrl = "https://pi.njoybingo.com/game.do?token=" + empId + "&pn=PARTNER_NAME&lang=en&game=" + bannerGame.getGame() + "&type=CHARGED";
                    intent = new Intent(context, AppWebView.class);
                    intent.putExtra("type", "Wac");
                    intent.putExtra("game_url", gameUrl);
                }else if(bannerGame.getMetadata().equals("SSG")){
                    // SSG and Casino_Game build the same three extras, id, parent and provider,
                    // and differ only in the type extra.
                    intent = new Intent(context, AppWebView.class);
                    intent.putExtra("type", "SSG");
                    intent.putExtra("id",bannerGame.getId());
                    intent.putExtra("parent",bannerGame.getParent());
                    intent.putExtra("provider",bannerGame.getProvider());
                }else if(bannerGame.getMetadata().equals("Casino_Lobby")){
                    intent = new Intent(context, ActivityWacGameProviderList.class);
                    intent.putExtra("menu",bannerGame.getMenu());
                    intent.putExtra("provider_type",bannerGame.getProviderType());
                    intent.putExtra("gameId",bannerGame.getGameId());
                    intent.putExtra("gameType",bannerGame.getGameType());
                }else if(bannerGame.getMetadata().equals("Casino_Game")){
                    intent = new Intent(context, AppWebView.class);
                    intent.putExtra("type", "Casino_Game");
                    intent.putExtra("id",bannerGame.getId());
                    intent.putExtra("parent",bannerGame.getParent());
                    intent.putExtra("provider",bannerGame.getProvider());
                } else {
                    return;
                }

                // Reached only by branches that assign intent without returning.
                context.startActivity(intent);
            }
        });

        // PagerAdapter expects instantiateItem to attach the page itself; without this the page
        // would not appear.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view instantiateItem returned, so the cast holds.
        container.removeView((View) object);

    }
}
