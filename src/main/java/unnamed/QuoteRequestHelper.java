/*
 * Builds JSON POST requests for a remote API and offers small Android UI and network helpers
 * around one Context. buildRequest starts from a Gson tree of ParamsTypeToken, adds method_name
 * and package_name, then adds the fields chosen by the method name through a string switch. It
 * serialises the object into a single data parameter of a FullJsonRequest and pairs it with a
 * cache key built from the same inputs. The remaining methods format counts, show non-cancelable
 * alert dialogs, check the active network and show short toasts, all through the stored context.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dream.photography.DslrCamera.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Holds no request state between calls: each buildRequest call creates its own Gson instance and
 * JsonObject, so calls share nothing but the context.
 */
public class QuoteRequestHelper {

    /**
     * Used for the package name, server URL, string and style resources, system services, dialogs
     * and toasts; dialogs need a context that can host a window, such as an Activity.
     */
    public Context context;

    public boolean showing = false;

    public QuoteRequestHelper(Context context) {
        this.context = context;
    }

    /**
     * e is the decimal exponent and i the thousands group: 1,234,567 gives log10 about 6.09, so e
     * = 6 and i = 2, and the first branch divides by 10^6. Values from 1 to 999 take the plain
     * branch, so 999 gives "999".
     */
    public String formatCount(Number value) {
        char[] suffixes = new char[]{};
        long num = value.longValue();
        // Zero gives log10 of -Infinity, which casts to Integer.MIN_VALUE, and a negative number
        // gives NaN, which casts to 0; both reach the plain branch, so 0 prints as "0".
        int e = (int) Math.floor(Math.log10(num));
        int i = e / 3;
        // i < 7 holds for every long, since the largest long has e = 18 and i = 6.
        if (e >= 3 && i < 7) {
            return new DecimalFormat("#0.0")
                    .format(num / Math.pow(10, i * 3))
                    + suffixes[i];
        } else {
            // Grouping separators appear only for negative inputs here, e.g. -1234567 formats as
            // "-1,234,567" using the default locale's symbols.
            return new DecimalFormat("#,##0").format(num);
        }
    }

    /**
     * methodType must be non-null, since a switch on a null String throws NullPointerException; a
     * name matching no case leaves only method_name, package_name and the ParamsTypeToken fields
     * in the request.
     */
    public ApiRequest buildRequest(
            String methodType,
            int currentPage,
            String quotesId,
            String searchQuery,
            String bgId,
            String catId,
            String frameId,
            String fontId,
            String filterId,
            String categoryId,
            String fontTypeId,
            String subCatId,
            String subCatId2,
            String languageId,
            String colorId,
            String userId,
            String quotesTypeId,
            File imagePath
    ) {

        // quotesId and catId are joined with no separator: get_home, page 1, quotesId "5" and
        // catId "9" give "get_home_page=1_quotesID=59.json"; a null id is written as "null".
        String cacheKey = methodType + "_page=" + currentPage + "_quotesID=" + quotesId + "" + catId + ".json";

        // The cast assumes ParamsTypeToken serialises to a JSON object; its fields form the base
        // of every request.
        JsonObject requestParams = (JsonObject) new Gson().toJsonTree(new ParamsTypeToken());
        // Set before the switch, so both keys are present whatever methodType is.
        requestParams.addProperty("method_name", methodType);
        requestParams.addProperty("package_name", context.getPackageName());

        // Matching is exact and case-sensitive, so each label is the literal name a caller must
        // pass; there is no default branch, so unmatched names add nothing here.
        switch (methodType) {
            // Sends only the user id; a null userId is stored as JSON null rather than left out.
            case "get_home":
                requestParams.addProperty("user_id", userId);
                break;

            // page goes through the Number overload, so it serialises as a JSON number: user "u1",
            // category "7" and page 2 give user_id "u1", text_quotes_cat_id "7" and page 2.
            case "get_text_quotes_cat_id":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("text_quotes_cat_id", catId);
                requestParams.addProperty("page", currentPage);
                break;

            // Single-item cases send the user and quotesId under image_single_quotes_id, without a
            // page.
            case "get_text_quotes_id_view":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_single_quotes_id", quotesId);
                break;

            // Text search sends searchQuery under search_text_quotes and pages through results
            // with currentPage.
            case "search_text_quotes":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("search_text_quotes", searchQuery);
                requestParams.addProperty("page", currentPage);
                break;

            // Category listing: catId goes under image_quotes_cat_id, the same key the later
            // listing cases use alongside user and page.
            case "get_image_sticker_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_quotes_cat_id", catId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_sticker_frame_view":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_single_quotes_id", quotesId);
                break;

            // Download cases send only quotes_download_id, with no user_id or page.
            case "get_image_sticker_frame_download":
                requestParams.addProperty("quotes_download_id", quotesId);
                break;

            case "get_image_portrait_photo_frame_view":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_single_quotes_id", quotesId);
                break;

            case "get_image_portrait_photo_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_quotes_cat_id", catId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_portrait_photo_frame_download":
                requestParams.addProperty("quotes_download_id", quotesId);
                break;

            // On/off cases send the user and page without any category or item id.
            case "get_image_portrait_photo_frame_on":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_portrait_photo_frame_off":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            // This label ends in an upper-case View, while the portrait view label above is
            // lower-case; callers must pass it exactly so.
            case "get_image_wallpaper_frame_View":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_single_quotes_id", quotesId);
                break;

            case "get_image_wallpaper_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_quotes_cat_id", catId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_wallpaper_frame_download":
                requestParams.addProperty("quotes_download_id", quotesId);
                break;

            case "get_image_greeting_card_frame_View":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_single_quotes_id", quotesId);
                break;

            case "get_image_greeting_card_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_quotes_cat_id", catId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_greeting_card_frame_download":
                requestParams.addProperty("quotes_download_id", quotesId);
                break;

            case "get_image_nyon_effect_frame_View":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_single_quotes_id", quotesId);
                break;

            case "get_image_nyon_effect_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_quotes_cat_id", catId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_nyon_effect_frame_download":
                requestParams.addProperty("quotes_download_id", quotesId);
                break;

            case "get_image_dual_photo_frame_view":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_single_quotes_id", quotesId);
                break;

            case "get_image_dual_photo_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_quotes_cat_id", catId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_dual_photo_frame_download":
                requestParams.addProperty("quotes_download_id", quotesId);
                break;

            case "get_image_image_frame_View":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_single_quotes_id", quotesId);
                break;

            case "get_image_image_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_quotes_cat_id", catId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_image_frame_download":
                requestParams.addProperty("quotes_download_id", quotesId);
                break;

            // Same upper-case View spelling as the wallpaper, greeting card, nyon effect and image
            // view labels.
            case "get_image_gif_frame_View":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_single_quotes_id", quotesId);
                break;

            case "get_image_gif_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_quotes_cat_id", catId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_gif_frame_download":
                requestParams.addProperty("quotes_download_id", quotesId);
                break;

            // Photo on/off cases, like the frame ones, carry only user and page.
            case "get_image_photo_wallpaper_on":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_photo_nyon_on":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_photo_gif_on":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_photo_image_on":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_photo_sticker_on":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            // This get_all case adds the same user and page pair as the on/off cases, with no
            // category id.
            case "get_all_image_photo_watermark_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_photo_greeting_on":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_photo_greeting_off":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_all_image_photo_cut_auto_background_changer":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            // Besides user and page, this variant sends catId as image_quotes_cat_id.
            case "get_image_photo_watermark_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_quotes_cat_id", catId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_photo_gif_off":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_photo_cut_auto_background_changer":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_quotes_cat_id", catId);
                requestParams.addProperty("page", currentPage);
                break;

            // The background changer family follows the same shapes: download sends only
            // quotes_download_id, on/off send user and page, and view sends user and
            // image_single_quotes_id.
            case "get_image_photo_cut_auto_background_changer_download":
                requestParams.addProperty("quotes_download_id", quotesId);
                break;

            case "get_image_photo_cut_auto_background_changer_on":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_photo_cut_auto_background_changer_off":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            // Image search uses the key search_image_quotes, while text search uses
            // search_text_quotes.
            case "search_image_quotes":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("search_image_quotes", searchQuery);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_photo_cut_auto_background_changer_view":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_single_quotes_id", quotesId);
                break;

            case "get_image_photo_nyon_off":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_photo_sticker_off":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            // Ranking cases such as top downloads, popular and topview lists send only user and
            // page.
            case "image_quotes_top_download_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_photo_dual_on":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_photo_dual_off":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_landscape_photo_frame_view":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_single_quotes_id", quotesId);
                break;

            case "get_image_landscape_photo_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_quotes_cat_id", catId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_landscape_photo_frame_download":
                requestParams.addProperty("quotes_download_id", quotesId);
                break;

            case "get_image_landscape_photo_frame_on":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_landscape_photo_frame_off":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_square_photo_frame_view":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_single_quotes_id", quotesId);
                break;

            case "get_image_square_photo_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("image_quotes_cat_id", catId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_square_photo_frame_download":
                requestParams.addProperty("quotes_download_id", quotesId);
                break;

            case "get_image_square_photo_frame_on":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_square_photo_frame_off":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "image_quotes_top_download":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "image_quotes_top_download_greeting":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            // frame1 and frame2 are separate labels from image_quotes_top_download_frame and must
            // be passed as written.
            case "image_quotes_top_download_frame1":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "image_quotes_top_download_frame2":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "image_quotes_top_download_nyon":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "image_quotes_top_download_image":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "image_quotes_top_download_sticker":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "image_quotes_top_download_dual":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "image_quotes_top_download_gif":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "image_quotes_popular_image":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "image_quotes_landscape_photo_topview":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "image_quotes_popular_sticker":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "image_quotes_greeting_card_topview":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "image_quotes_wallpaper_topview":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "image_quotes_gif_topview":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "image_quotes_square_photo_topview":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "image_quotes_photo_cut_auto_background_changer_topview":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "image_quotes_dual_photo_topview":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "image_quotes_popular_nyon":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "image_portrait_photo_topview":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            // The get_all listing cases, down to get_all_square_photo_frame_frame, send user and
            // page only.
            case "get_all_image_dual_photo_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_all_image_greeting_card_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_all_image_gif_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_all_image_image_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_all_image_landscape_photo_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_all_image_nyon_effect_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_all_image_portrait_photo_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_all_image_sticker_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            case "get_image_photo_image_off":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            // This label repeats frame twice and must be passed as written.
            case "get_all_square_photo_frame_frame":
                requestParams.addProperty("user_id", userId);
                requestParams.addProperty("page", currentPage);
                break;

            // Logs catId and then the whole parameter object at error level with an empty tag.
            case "get_sub_quote_txt_frame":
                Log.e("", catId);
                requestParams.addProperty("image_quotes_cat_id", catId);
                Log.e("", String.valueOf(requestParams));
                break;

            // get_sub cases send only image_quotes_cat_id: no user id and no page.
            case "get_sub_sticker_frame":
                requestParams.addProperty("image_quotes_cat_id", catId);
                break;

            case "get_sub_image_frame":
                requestParams.addProperty("image_quotes_cat_id", catId);
                break;

            case "get_sub_gif_frame":
                requestParams.addProperty("image_quotes_cat_id", catId);
                break;

            case "get_sub_photo_watermark_frame":
                requestParams.addProperty("image_quotes_cat_id", catId);
                break;

            case "get_sub_wallpaper_frame":
                requestParams.addProperty("image_quotes_cat_id", catId);
                break;

            case "get_sub_nyon_effect_frame":
                requestParams.addProperty("image_quotes_cat_id", catId);
                break;

            case "get_sub_dual_photo_frame":
                requestParams.addProperty("image_quotes_cat_id", catId);
                break;

            case "get_sub_greeting_card_frame":
                requestParams.addProperty("image_quotes_cat_id", catId);
                break;

            // Also logs the finished parameter object at error level.
            case "get_sub_portrait_photo_frame":
                requestParams.addProperty("image_quotes_cat_id", catId);
                Log.e("", String.valueOf(requestParams));
                break;

            case "get_sub_landscape_photo_frame":
                requestParams.addProperty("image_quotes_cat_id", catId);
                break;

            case "get_sub_square_photo_frame":
                requestParams.addProperty("image_quotes_cat_id", catId);
                break;

            // The background changer sub-list has the same category-only shape as the other
            // get_sub cases.
            case "get_sub_photo_cut_auto_background_changer":
                requestParams.addProperty("image_quotes_cat_id", catId);
                break;
        }

        // toString turns the parameter object into compact JSON text, which becomes the single
        // form parameter data of a POST to the URL resolved from context.
        FullJsonRequest requestBody = new FullJsonRequest.RequestBuilder().setUrl(FullJsonRequest.serverUrl(context)).setMethod(FullJsonRequest.POST).addParam("data", requestParams.toString()).build();

        // The cache key is passed through unchanged; it comes from the inputs, not from the JSON
        // body.
        return new ApiRequest(requestBody,cacheKey);
    }

    /**
     * Title comes from R.string.invalid_user and the message from msg; setCancelable(false) keeps
     * back presses and outside touches from closing it, so the OK button is the way out.
     */
    public void showErrorDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle(context.getString(R.string.invalid_user));
        builder.setMessage(msg);
        builder.setCancelable(false);
        // The listener can be empty because AlertDialog dismisses itself after a button click.
        builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }

    /**
     * Same dialog as showErrorDialog, but with a caller-supplied title.
     */
    public void showAlertDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, which counts as not
     * connected; the call needs the ACCESS_NETWORK_STATE permission.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Shows msg for the short duration; it must run on a thread with a Looper, normally the main
     * thread.
     */
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}
