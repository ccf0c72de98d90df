/*
 * Binds a list of bazar entries to cards in a RecyclerView. Each card shows the bazar image, name
 * and result, optional plain open/close times, two optional icon panels, and two countdowns that
 * run until the open and close moments. The holder keeps its two CountDownTimers so that rebinding
 * and recycling can cancel them before new ones start. Card taps go to SearchClickListener2.
 * openBazarGame takes a decrypted account reply, which BazarLinkCallback passes in, and either
 * opens the game in AppWebView or shows a bonus-wallet warning.
 */
package app.ui;

import app.client.ViewModelHelper;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pritador.game.seven.R;
import com.pritador.project.pm.AppWebView;
import com.pritador.project.pm.pojo.DataItem;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

import app.network.ApiService;
import app.util.AppUtils;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;

public class BazarAdapter extends RecyclerView.Adapter {

    /**
     * Backing data; positions given to onBindViewHolder and openBazarGame index into it, so the
     * list must still hold the tapped item when a delayed reply uses its stored position.
     */
    public final ArrayList<DataItem> items;
    public final Activity activity;
    /**
     * Retrofit service created from ViewModelHelper's client in the constructor.
     */
    public ApiService viewModel;

    /**
     * Loading dialog that BazarLinkCallback dismisses when a reply or failure arrives.
     */
    public LoadingDialogHelper helper;
    Handler handler = new Handler();

    public BazarAdapter(Activity activity, ArrayList<DataItem> items) {
        this.activity = activity;
        this.items = items;
        helper = new LoadingDialogHelper(activity);
        viewModel = ViewModelHelper.getClient(activity).create(ApiService.class);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.bazar_card, parent, false);
        return new BazarViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BazarViewHolder viewHolder = (BazarViewHolder) holder;
        // Precondition: getBazar_image must not return null, since isEmpty is called on it; an
        // empty string falls back to the bg_image drawable.
        String bazar_image = items.get(position).getBazar_image();
        if(!bazar_image.isEmpty()){
            z9.x_2 request = z9.t_2.d().e(bazar_image);
            request.c(R.drawable.bg_image);
            request.b(viewHolder.bazarImage, null);
        }else {
            viewHolder.bazarImage.setImageDrawable(activity.getDrawable(R.drawable.bg_image));
        }

        viewHolder.bazarName.setText(items.get(position).getBazarName());
        viewHolder.resultView.setText(items.get(position).getResult());
        viewHolder.statusView.setText("Betting is On");

        viewHolder.timeRemainingLayout.setVisibility(View.VISIBLE);

        // A time_status of 1 shows the plain open and close times formatted by
        // AppUtils.formatTime, and any other value hides that row. A formatting exception is only
        // logged, so the row stays visible with whatever text it had.
        if (items.get(position).getTime_status() == 1) {
            try {
                viewHolder.openCloseNoTimerLayout.setVisibility(View.VISIBLE);
                viewHolder.openTimeNoTimer.setText(AppUtils.formatTime(items.get(position).getOpenTime()));
                viewHolder.closeTimeNoTimer.setText(AppUtils.formatTime(items.get(position).getCloseTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            viewHolder.openCloseNoTimerLayout.setVisibility(View.GONE);
        }


        // Layouts are shown for status 1 and hidden otherwise, so a recycled holder does not keep
        // showing them for an item with status 0.
        if (items.get(position).getIcon_status1() == 1) {
            viewHolder.liveTvLayout.setVisibility(View.VISIBLE);
            // Glide shows live_result both while the image loads and if loading fails.
            BitmapTypeRequest<String> liveRequest = Glide.with(activity).load(items.get(position).getImage1()).asBitmap();
            liveRequest.error(R.drawable.live_result);
            liveRequest.placeholder(R.drawable.live_result);
            liveRequest.into(viewHolder.leftIcon);
            viewHolder.leftText.setText(items.get(position).getText1());
        } else {
            viewHolder.liveTvLayout.setVisibility(View.GONE);
        }

        if (items.get(position).getIcon_status2() == 1) {
            viewHolder.holidayLayout.setVisibility(View.VISIBLE);
            BitmapTypeRequest<String> holidayRequest = Glide.with(activity).load(items.get(position).getImage2()).asBitmap();
            holidayRequest.error(R.drawable.holiday);
            holidayRequest.placeholder(R.drawable.holiday);
            holidayRequest.into(viewHolder.rightIcon);
            viewHolder.rightText.setText(items.get(position).getText2());
        } else {
            viewHolder.holidayLayout.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, replacing the one left from the holder's previous
        // item.
        viewHolder.itemView.setOnClickListener(new SearchClickListener2(this,viewHolder));

        // cancel existing timer for this item
        if (viewHolder.openTimer != null) viewHolder.openTimer.cancel();
        if (viewHolder.closeTimer != null) viewHolder.closeTimer.cancel();

        // start timer
        long millis1 = AppUtils.millisUntil(items.get(position).getOpenDayStart(), items.get(position).getOpenTime());

        // openTimer counts down, ticking every 1000 ms, to the open moment that
        // AppUtils.millisUntil computes from the open day start and open time.
        // CountdownTickListener is given this holder.
        viewHolder.openTimer = new CountdownTickListener(this, millis1, 1000L,viewHolder).start();

        long millis2 = AppUtils.millisUntil(items.get(position).getCloseDayStart(), items.get(position).getCloseTime());

        // closeTimer does the same toward the close moment through OtpCountDownTimer. Both timers
        // are stored on the holder so that the cancels above and onViewRecycled can stop them.
        viewHolder.closeTimer = new OtpCountDownTimer(this, millis2, 1000L,viewHolder).start();

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches a card's views once per inflated layout and carries the two countdowns for whichever
     * item it is currently bound to.
     */
    public static class BazarViewHolder extends RecyclerView.ViewHolder {

        public TextView bazarName, openTimeView, closeTimeView, resultView, statusView,leftText ,rightText,openTimeNoTimer, closeTimeNoTimer;
        public LinearLayout timeRemainingLayout, liveTvLayout, holidayLayout,openCloseNoTimerLayout;
        public ImageView leftIcon, rightIcon, bazarImage;

        /**
         * Null until the first bind; on each later bind the old timer is cancelled and then
         * replaced.
         */
        public CountDownTimer openTimer;
        public CountDownTimer closeTimer;

        public BazarViewHolder(@NonNull View itemView) {
            super(itemView);
            bazarName = itemView.findViewById(R.id.text_bazar_name);
            openTimeView = itemView.findViewById(R.id.open_time);
            closeTimeView = itemView.findViewById(R.id.close_time);
            resultView = itemView.findViewById(R.id.result_tv_home);
            statusView = itemView.findViewById(R.id.status_tv_bazar);
            timeRemainingLayout = itemView.findViewById(R.id.llTimeRemaining);
            liveTvLayout = itemView.findViewById(R.id.llLiveTv);
            holidayLayout = itemView.findViewById(R.id.llHoliday);
            leftIcon = itemView.findViewById(R.id.ivLeft);
            rightIcon = itemView.findViewById(R.id.ivRight);
            bazarImage = itemView.findViewById(R.id.ivBazarImage);
            leftText = itemView.findViewById(R.id.tvLeft);
            rightText = itemView.findViewById(R.id.tvRight);
            openTimeNoTimer = itemView.findViewById(R.id.open_time_no_timer);
            closeTimeNoTimer = itemView.findViewById(R.id.close_time_no_timer);
            openCloseNoTimerLayout = itemView.findViewById(R.id.llOpenCloseNoTimer);
            TextView tvOpenTimeRemaining = itemView.findViewById(R.id.tvOpenTimeRemaining);
            TextView tvCloseTimeRemaining = itemView.findViewById(R.id.tvCloseTimeRemaining);

        }
    }
    /**
     * Cancels the holder's countdowns when it leaves the screen, so ticks for an old item stop
     * reaching a holder that may be rebound to another item.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        BazarViewHolder viewHolder = (BazarViewHolder) holder;
        if (viewHolder.openTimer != null) {
            viewHolder.openTimer.cancel();
        }
        if (viewHolder.closeTimer != null) {
            viewHolder.closeTimer.cancel();
        }
    }

    /**
     * Reads the account type; type 1 opens the game WebView with the bazar token and encrypted
     * client id, and type 2 (a bonus account) gets the bonus-wallet warning.
     */
    public static void openBazarGame(BazarAdapter bazarAdapter, String response, int pos) {

        Objects.requireNonNull(bazarAdapter);

        try {

            // The response is the decrypted, trimmed body from BazarLinkCallback. A parse error or
            // a missing acount_type key lands in the outer catch and is only logged, and values
            // other than 1 and 2 do nothing.
            JSONObject root = new JSONObject(response);

            if (root.getInt("acount_type") == 1) {

                try {


                    // The client id and bazar token come from the app preferences under sp_emp_id
                    // and sp_bazar_token.
                    SharedPreferences preferences  = AppUtils.getPreferences(bazarAdapter.activity);


                    String clientId = preferences.getString("sp_emp_id", null);
                    String bazarToken = preferences.getString("sp_bazar_token", null);

                    // The game path is built from the item's bazar id and its result string, so
                    // pos must still point at the tapped item.
                    String bazarName = String.valueOf(bazarAdapter.items.get(pos).getBazar_id());
                    String gameId = bazarAdapter.items.get(pos).getResult();
                    String bazarURL = "https://games.example/9a27a7e97c16a7b3ac6382d21205357f/" + bazarName +"/" + gameId;

                    CryptoHelper decoder = new CryptoHelper(bazarAdapter.activity);

                    // The client id is encrypted with CryptoHelper and then passed through
                    // CryptoHelper.encode before it becomes the id query value; the token is
                    // appended as read.
                    clientId = CryptoHelper.encode(decoder.encrypt(clientId));
                    // Create intent to start WebView activity with bazarURL
                    Intent intent = new Intent(bazarAdapter.activity, AppWebView.class);
                    intent.putExtra("type", "Regular Bazar");
                    // The type and game_url extras carry the label and the full address, including
                    // token, id and a fixed app=PM parameter, to AppWebView.
                    intent.putExtra("game_url", bazarURL + "?token=" + bazarToken + "&id=" + clientId + "&app=PM");
                    bazarAdapter.activity.startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (root.getInt("acount_type") == 2) {

                // Account type 2 gets a dialog that is not cancelable by back press or outside
                // touch; its Ok button is wired to NoOpDialogClickListener.instance.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(bazarAdapter.activity, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);

                builder.setCancelable(false);

                Drawable warningIcon = bazarAdapter.activity.getResources().getDrawable(R.drawable.ic_warning_20);
                builder.setIcon(warningIcon);
                builder.setTitle("Wallet");
                builder.setMessage("Bonus amount not applicable for casino, matka and lottery. Please use your main account.");
                builder.setPositiveButton("Ok", NoOpDialogClickListener.instance);

                builder.create().show();

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
