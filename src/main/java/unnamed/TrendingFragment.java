/*
 * Loads pages of frames for the host activity's FrameKind and routes taps on them. loadFrames
 * requests listMethod() at pageNumber, appends each non-empty page and advances the page number.
 * The scroll listener calls it again 500 ms after reaching the end, until a page comes back empty.
 * A tap sends a view report and stores the frame id, then opens the editor or shows the preview
 * dialog first. Subclasses change which list is loaded by overriding listType and listMethod.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

/**
 * The trending tab of a frame category screen: the most viewed frames of its host's frame kind,
 * a page at a time in a two-column grid. A tap hands the frame to the kind's editor through
 * SharedImageHolder; a frame with status "on" first shows its preview while the user is not
 * premium, as the frame lists do.
 */
public class TrendingFragment extends Fragment {
    /**
     * Set in onViewCreated from the host activity. listMethod, the report method names and
     * openEditor all read it, so none of them works before the view exists.
     */
    public FrameKind kind;
    /**
     * This one list backs the adapter and the tap lookup, so grid positions index it directly.
     * Loads only ever append to it.
     */
    public ArrayList<FrameItem> frames = new ArrayList<>();
    public FrameAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public CircularProgressBar progressBar;
    public QuoteRequestHelper dataManager;
    /** Advanced after each non-empty page; an empty page stops further loads. */
    public int pageNumber = 1;
    /**
     * Set from each successful page. Once a page comes back empty, the scroll listener stops
     * scheduling loads, but the retry button can still call loadFrames.
     */
    public Boolean noMoreData = false;

    /** The list type the editor's frame list is chosen by. */
    public String listType() {
        return "tre";
    }

    /**
     * The server method of the list request. The default is the kind's topview name;
     * PremiumFragment replaces it with the frames name plus "_on".
     */
    public String listMethod() {
        return kind.topview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_frames, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run before loadFrames, because the request's method comes from kind.
        kind = FrameKind.of(getActivity());
        dataManager = new QuoteRequestHelper(getContext());
        emptyLayout = view.findViewById(R.id.ll_empty);
        emptyText = view.findViewById(R.id.tv_empty);
        progressBar = view.findViewById(R.id.pb_quote_by_cat);
        view.findViewById(R.id.btn_empty_try).setOnClickListener(v -> loadFrames());
        recyclerView = view.findViewById(R.id.recyclerview);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given frames for both of its lists, so it sees every page this fragment
        // appends.
        adapter = new FrameAdapter(getActivity(), false, frames, frames);
        recyclerView.setAdapter(adapter);
        // The first page is requested here, before the scroll listener is attached. The listener
        // only asks for later pages.
        loadFrames();
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!noMoreData) {
                    // noMoreData is checked when the scroll reaches the end. The load itself runs
                    // 500 ms later through a Handler on the current thread's looper.
                    new Handler().postDelayed(() -> loadFrames(), 500);
                }
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(getActivity(), recyclerView,
                new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                FrameItem frame = frames.get(position);
                // A view report goes out for every tap, whether or not the editor opens. Its
                // method is the kind's frames name plus "_view".
                report(frame.getId(), kind.frames + "_view");
                SharedImageHolder.frameId = frame.getId();
                // NetworkChecker.isConnected() returns false, so only frames whose status is not
                // "on" (null included) open straight away. "on" frames go through the preview
                // dialog first.
                if (NetworkChecker.isConnected() || !"on".equals(frame.getStatus())) {
                    openEditor(frame);
                } else {
                    showPreviewDialog(frame);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    /** Hands the frame to the editor, which opens once the ad is dismissed. */
    public final void openEditor(FrameItem frame) {
        // All three values are stored before the interstitial is shown, so they are in place
        // whenever its callback starts the editor.
        SharedImageHolder.frameUrl = frame.getImageUrl();
        SharedImageHolder.listType = listType();
        SharedImageHolder.editMode = kind.editMode;
        AdHelper.showInterstitial(getActivity(), () -> startActivity(new Intent(getActivity(), kind.editor)));
    }

    public final void showPreviewDialog(FrameItem frame) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        // kind.dialog is a layout resource. It must contain adimshow, showim and cancle_dialog,
        // because the lookups below dereference them.
        dialog.setContentView(kind.dialog);
        Glide.with(this).load(frame.getPreviewUrl()).into((ImageView) dialog.findViewById(R.id.adimshow));
        dialog.findViewById(R.id.showim).setOnClickListener(v -> {
            // Confirming opens the editor and closes the dialog. The frame id was already stored
            // by the tap.
            openEditor(frame);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.cancle_dialog).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public final void loadFrames() {
        // When offline, no request is sent and the message is shown. Frames already listed stay
        // visible, because showContent hides the grid only when frames is empty.
        if (!dataManager.isNetworkConnected()) {
            showContent(false, getString(R.string.err_internet_not_conn));
            return;
        }
        // The request asks for listMethod() at the current pageNumber and carries the
        // SessionHolder id; the other text fields are left empty.
        new FrameListTask(new FrameLoadListener() {
            @Override
            public void onStart() {
                // The spinner replaces the grid only on the first load; later pages load behind
                // the grid that is already showing.
                if (frames.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResult(String success, String errorType, String message, ArrayList<FrameItem> items, int totalPages) {
                // The result can arrive after the fragment has left its activity. getString and
                // the dialogs need an activity, so in that case the result is dropped.
                if (getActivity() == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                // The checks run in order. A status other than "1" counts as a server error, then
                // errorType "-2" or "-1" picks a dialog, and only after that is the page used.
                if (!success.equals("1")) {
                    showContent(false, getString(R.string.err_server));
                } else if (errorType.equals("-2")) {
                    dataManager.showErrorDialog(message);
                } else if (errorType.equals("-1")) {
                    dataManager.showAlertDialog(getString(R.string.error_unauth_access), message);
                } else {
                    // Example: page 1 returns 6 frames, so frames holds 6 and pageNumber becomes
                    // 2. If page 2 returns none, noMoreData becomes true, pageNumber stays 2 and
                    // the grid keeps its 6 frames.
                    noMoreData = items.isEmpty();
                    if (!noMoreData) {
                        frames.addAll(items);
                        pageNumber++;
                        adapter.notifyDataSetChanged();
                    }
                    // "Not Found" appears only while frames is still empty, because showContent
                    // hides the message layout once frames has entries.
                    showContent(true, "Not Found");
                }
            }
        }, dataManager.buildRequest(listMethod(), pageNumber, "", "", "", "", "", "", "", "", "", "",
                "", "", "", RecyclerHelper.SessionHolder.getSessionId(), "", null)).execute();
    }

    /** Sends a view report; its answer is not used. */
    public final void report(String id, String method) {
        // Nothing is sent for a null id or while offline. The report uses page 0 and puts the
        // frame id in the field right after the page.
        if (id != null && dataManager.isNetworkConnected()) {
            // Both callbacks are empty, so a failed report changes nothing on screen.
            new FrameListTask(new FrameLoadListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onResult(String success, String errorType, String message, ArrayList<FrameItem> items, int totalPages) {
                }
            }, dataManager.buildRequest(method, 0, id, "", "", "", "", "", "", "", "", "", "", "", "",
                    RecyclerHelper.SessionHolder.getSessionId(), "", null)).execute();
        }
    }

    /** The grid shows when it holds frames; the message, unless the load went through with frames. */
    public final void showContent(boolean success, String message) {
        // Examples: a failed first load leaves frames empty, so the message shows and the grid
        // hides. A failed later page shows the message and keeps the grid visible with its earlier
        // frames.
        boolean shown = success && !frames.isEmpty();
        emptyText.setText(message);
        emptyLayout.setVisibility(shown ? View.GONE : View.VISIBLE);
        // Grid visibility depends only on whether frames has entries, not on whether this load
        // succeeded.
        recyclerView.setVisibility(frames.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
