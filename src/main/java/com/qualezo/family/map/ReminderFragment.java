/*
 * Lists the reminders of one family member whose data arrives as JSON in the route argument.
 * initListener parses the member, loads the list through the presenter and reloads it whenever a
 * save-success event arrives. The presenter answers through onRemindListLoaded and onItemDeleted,
 * which update the reminders list and switch between the list and the no-data image. Row buttons
 * open a delete confirmation or the editor with the row as JSON, and the add button opens the
 * editor with a new reminder for the member.
 */
package com.qualezo.family.map;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qualezo.family.App;
import com.qualezo.family.R;
import com.qualezo.family.base.RouteContainerActivity;
import com.qualezo.family.bean.FamilyUserBean;
import com.qualezo.family.bean.RemindListResponse;
import com.qualezo.family.tools.dialogUtil.DefaultDialog;
import com.qualezo.family.view.MaxHeightRecyclerView;

import app.ui.adapter.RemindListAdapter;
import app.base.BaseMvpFragment;
import app.feature.presenter.RemindListPresenterImpl;
import app.feature.contract.RemindListView;
import app.event.EventActions;
import app.login.EventTracker;
import app.login.FragmentRouter;
import ui.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/map/Reminder")
public class ReminderFragment extends BaseMvpFragment<RemindListPresenterImpl>
    implements RemindListView {

  @BindView(R.id.title_black_iv)
  public ImageView titleBlackIv;

  @BindView(R.id.title_name_tv)
  public TextView titleNameTv;

  @BindView(R.id.tv_add)
  public TextView tvAdd;

  @BindView(R.id.recyclerView)
  public MaxHeightRecyclerView recyclerView;

  @BindView(R.id.iv_nodata)
  public ImageView ivNodata;

  public RemindListAdapter adapter;
  /**
   * Passed to the adapter when it is created and changed only in place afterwards.
   */
  public List<RemindListResponse> reminders = new ArrayList<>();
  /**
   * Created on the first delete tap and reused afterwards.
   */
  public DefaultDialog dialog;

  /**
   * Stays null when no argument or an empty string arrived; then no list is loaded and the add
   * button does nothing.
   */
  public FamilyUserBean user;

  @Override
  public void initListener() {

    if (getArguments() != null) {
      String userJson = getArguments().getString(RouteContainerActivity.routeParamKey);

      //将string转实体类
      if (!TextUtils.isEmpty(userJson)) {
        user = new Gson().fromJson(userJson, FamilyUserBean.class);
      }

    }

    // Without a member nothing is loaded and no event is observed.
    if (user == null) {
      return;
    }

    presenter.loadRemindList(user.getId());

    // Observed with this fragment as lifecycle owner, so the reloads end with the fragment; the
    // event's string payload is ignored.
    LiveEventBus.get(EventActions.saveRemindLocationSuccess, String.class).observe(this, new Observer<String>() {
      @Override
      public void onChanged(@Nullable String item) {
        presenter.loadRemindList(user.getId());
      }
    });
  }

  @Override
  public void initView(View view) {
    // No ReminderFragment_ViewBinding exists, so ButterKnife binds nothing here: bound by hand.
    titleBlackIv = view.findViewById(R.id.title_black_iv);
    titleNameTv = view.findViewById(R.id.title_name_tv);
    tvAdd = view.findViewById(R.id.tv_add);
    recyclerView = view.findViewById(R.id.recyclerView);
    ivNodata = view.findViewById(R.id.iv_nodata);
    titleBlackIv.setOnClickListener(this::onViewClicked);
    tvAdd.setOnClickListener(this::onViewClicked);

    titleNameTv.setText(R.string.reaming);

    EventTracker.track("access_reminder_list_page_show");

    // 设置LayoutManager为 LinearLayoutManager
    LinearLayoutManager layoutManager = new LinearLayoutManager(App.appContext);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    // 创建Adapter，并指定数据集
    adapter = new RemindListAdapter(R.layout.item_remind, reminders);

    // 设置Adapter
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void initData() {
    // Uses the adapter made in initView, so initView must have run first.
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        RemindListResponse item = (RemindListResponse) adapter.getItem(position);
        switch (view.getId()) {
          case R.id.iv_delete:

            // Passes the row's id and index; the confirm callback hands both to the presenter.
            showDeleteDialog(getString(R.string.dialog_delete_one), item.getId(), position);

            EventTracker.track("delete_button_click");

            break;
          case R.id.iv_edit:
            //将对象转为string
            FragmentRouter.getInstance().navigateToFragmentWithParams("/map/addreminder", new Gson().toJson(item));

            EventTracker.track("edit_button_click");

            break;
        }

      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_new_remind;
  }

  @Override
  public RemindListPresenterImpl createPresenter() {
    return new RemindListPresenterImpl();
  }

  @Override
  public void onRemindListLoaded(List<RemindListResponse> itemList) {
    // Cleared and refilled in place; a null list counts as empty and shows the no-data image.
    reminders.clear();
    if (itemList != null) {
      reminders.addAll(itemList);
    }
    adapter.notifyDataSetChanged();

    updateEmptyView();
  }

  @Override
  public void onItemDeleted(int position) {

    // Removes by index, so the index must still match the list, or remove throws
    // IndexOutOfBoundsException.
    reminders.remove(position);

    adapter.notifyDataSetChanged();
    updateEmptyView();
  }

  @OnClick({R.id.title_black_iv, R.id.tv_add})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_black_iv:
        if (getActivity() != null) {
          getActivity().finish();
        }
        break;
      case R.id.tv_add:
        // Without a parsed user (see initListener) there is no member to add a reminder for.
        if (user == null) {
          break;
        }
        // A new reminder carries only the member id and the member's family mobile number.
        RemindListResponse item = new RemindListResponse(user.getId());
        item.setMobile(user.getFamily_mobile());

        //将对象转为string
        FragmentRouter.getInstance().navigateToFragmentWithParams("/map/addreminder", new Gson().toJson(item));

        EventTracker.track("add_location_button_click");

        break;
    }
  }

  public final void updateEmptyView() {
    // Exactly one of the no-data image and the list is visible at a time.
    if (reminders.size() == 0) {
      ivNodata.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    } else {
      ivNodata.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 删除对话框
   *
   * @param msg      对话框提示文字
   * @param remindId 删除的提醒id
   * @param pos      删除的position
   */
  public final void showDeleteDialog(String msg, final long remindId, final int pos) {
    // One dialog is kept and reused, and show is skipped while it is already open.
    if (dialog == null) {
      dialog = new DefaultDialog(getActivity());
      dialog.setMessage(msg);
    }
    if (!dialog.isShowing()) {
      dialog.show();
    }
    // The listener is replaced on every call, so confirming deletes the item from the latest tap;
    // cancel does nothing.
    dialog.setListener(new ResultCallback() {
      @Override
      public void onResult(String... params) {
        //删除提醒
        presenter.deleteRemind(remindId, pos);
      }

      @Override
      public void cancel() {

      }
    });
  }


}
