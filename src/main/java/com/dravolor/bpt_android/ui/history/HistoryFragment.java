/*
 * Shows the signed-in user's scan history from the local database and asks the server for an
 * admitted/remaining ticket count. `onCreate` injects `api` and `db`, which `onViewCreated` needs,
 * so injection has to happen first. `onViewCreated` loads the history, shows either the list or
 * the empty label, then starts a `COUNT` request. `onResult` receives the response and either
 * fills in the count or shows an error dialog.
 */
package com.dravolor.bpt_android.ui.history;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravolor.bpt_android.R;
import com.dravolor.bpt_android.api.BPTRequest;
import com.dravolor.bpt_android.api.BPTService;
import com.dravolor.bpt_android.api.NetworkTask;
import com.dravolor.bpt_android.api.model.BPTResponse;
import com.dravolor.bpt_android.api.model.RequestType;
import com.dravolor.bpt_android.api.model.ResponseType;
import com.dravolor.bpt_android.di.Dagger;
import com.dravolor.bpt_android.persistence.database.DBContext;
import com.dravolor.bpt_android.persistence.database.HistoryModel;
import com.dravolor.bpt_android.ui.common.BaseFragment;
import com.dravolor.bpt_android.util.DialogUtils;

import java.util.List;

import javax.inject.Inject;

public class HistoryFragment extends BaseFragment implements NetworkTask.APICallback {
    @Inject
    BPTService api;
    @Inject
    DBContext db;

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.tv_no_history)
    TextView tvNoHistory;

    @OnClick(R.id.bt_back)
    public void onBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dagger.mainComponent(getActivity()).inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tints the indeterminate spinner white through a `SRC_IN` color filter on its drawable.
        pbLoading.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        rvHistory.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The history query runs synchronously on the thread that calls `onViewCreated`.
        List<HistoryModel> historyList = db.getHistory(api.getUser());
        // With no rows, only the empty label is shown, and the list gets no adapter at all.
        if (historyList.size() == 0) {
            tvNoHistory.setVisibility(View.VISIBLE);
        } else {
            rvHistory.setAdapter(new HistoryAdapter(getActivity(), historyList));
        }

        new NetworkTask(api, this).execute(new BPTRequest(RequestType.COUNT));
    }

    @Override
    public void onResult(BPTResponse response) {
        // The network result can arrive after the fragment has been detached. In that case the
        // views, resources and fragment manager used below must not be touched, so the result is
        // dropped.
        if (!isAdded()) return;

        if (response.responseType() == ResponseType.SUCCESS) {
            pbLoading.setVisibility(View.INVISIBLE);
            tvCount.setVisibility(View.VISIBLE);
            // The message is read as "total:checked". For example, "120:45" gives checked = 45 and
            // remain = 120 - 45 = 75, shown as "45 ADMITTED / 75 REMAINING".
            String[] countSplit = response.getMessage().split(":");
            int checked = Integer.parseInt(countSplit[1]);
            int remain = Integer.parseInt(countSplit[0]) - checked;

            tvCount.setText(checked + " ADMITTED / " + remain + " REMAINING");
        } else {
            // On failure the spinner is hidden and the error dialog is chosen from the response
            // type; the count text is left untouched.
            pbLoading.setVisibility(View.INVISIBLE);
            DialogUtils.showError(response.responseType(), getFragmentManager());
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_history;
    }
}
