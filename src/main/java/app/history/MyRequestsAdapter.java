/*
 * Binds a list of MyRequestsListBean payment requests to a sticky-header list, showing amount,
 * payment mode, type, status, time and info for each row, with a delete action. A delete click
 * asks for confirmation; cancelRequest then posts the row's prid through CancelRequestTask with
 * this adapter as listener and shows the non-cancelable progress dialog. onResponse hides that
 * dialog. On tag SUCCESS it asks the RequestCallback to refresh and then shows msg, and any other
 * tag shows msg as a warning.
 */
package app.history;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetro.R;
import com.weltetro.model.MyRequestsListBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.AppConstants;
import app.common.NetworkUtils;
import dialog.MessageDialog;
import listener.RequestCallback;
import listener.ResponseListener;
import base.StickyBaseAdapter;
import logging.Logger;
import session.SessionManager;
import app.net.CancelRequestTask;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class MyRequestsAdapter extends StickyBaseAdapter implements StickyListHeadersAdapter,View.OnClickListener, ResponseListener {

	private int page = 0;
	private LayoutInflater inflater;
	private final Context context;
	private RequestCallback callback;
	private ProgressDialog progressDialog;
	/**
	 * Set to this in the constructor and passed to CancelRequestTask, so the delete reply reaches
	 * onResponse.
	 */
	private ResponseListener self;
	private SessionManager session;
	private List<MyRequestsListBean> items, allItems, backupItems;
	private static final String TAG = "m";

	/**
	 * callback must not be null: onResponse calls it on every SUCCESS reply without a check. If it
	 * were null, the exception would only be logged and the success dialog would not show.
	 */
	public MyRequestsAdapter(Context context, List<MyRequestsListBean> items,RequestCallback callback) {
		this.context = context;
		this.items = items;
		self = this;
		this.callback = callback;
		session = new SessionManager(context);
		progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        allItems = new ArrayList();
        allItems.addAll(this.items);
        backupItems = new ArrayList();
        backupItems.addAll(this.items);
	}

	@Override
	public long getHeaderId(int position) {
		// Uses the same grouping as the history list, so position 150 gets header id 1.
		return position/100;
	}

	@Override
	public View getHeaderView(int position, View convertView,
			ViewGroup parent) {
		RequestHeaderHolder holder;
		if (convertView == null) {
			holder = new RequestHeaderHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_header, parent, false);
			convertView.setTag(holder);
		} else {
			holder = (RequestHeaderHolder) convertView.getTag();
		}
		return convertView;
	}

	/**Method to hide the progress indicator*/
	private void hideProgress(){
		if(progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}

	/**Method to delete request from server*/
	private void cancelRequest(String prid){
		// prid is taken from the confirmed row. Without a connection a warning shows, nothing is
		// sent and the progress dialog is never shown.
		try{
			if(NetworkUtils.connectivityChecker.isConnected(context)){
				progressDialog.setMessage(AppConstants.pleaseWaitMessage);
				showProgress();
				Map<String, String> params = new HashMap<String, String>();
				params.put(AppConstants.keyApiToken, session.getApiToken());
				params.put(AppConstants.keyPaymentRequestId, prid);
				params.put(AppConstants.keyFormat, AppConstants.keyJson);
				CancelRequestTask.getInstance(context).execute(self,AppConstants.paymentRequestDeleteUrl, params);
			}else{
				new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitle(context.getString(R.string.oops)).setMessage(context.getString(R.string.network_conn)).show();	
			}	
		}catch(Exception e){
			Logger.getInstance().debug(TAG);
			Logger.getInstance().error(e);
			e.printStackTrace();
		}
	}

	/**Method to show progress indicator*/
	private void showProgress(){
		if(!progressDialog.isShowing()){
			progressDialog.show();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only the delete view gets a click listener, attached once when the row view is inflated;
		// its position tag is reset on each successful binding.
		RequestViewHolder holder;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.list_myreq, parent, false);
			holder = new RequestViewHolder();
			holder.amount = (TextView) convertView.findViewById(R.id.amt);
			holder.mode = (TextView) convertView.findViewById(R.id.mode);
			holder.type = (TextView) convertView.findViewById(R.id.type);
			holder.status = (TextView) convertView.findViewById(R.id.status);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.info = (TextView) convertView.findViewById(R.id.info);
			holder.delete = (TextView) convertView.findViewById(R.id.delete);
			holder.delete.setOnClickListener(this);
			convertView.setTag(holder);
		}
		else{
			holder = (RequestViewHolder) convertView.getTag();
		}
		try{
			if(items.size() > 0 && items != null){
				holder.amount.setText(AppConstants.rupeeSymbolPrefix + items.get(position).getAmt());
				holder.mode.setText(items.get(position).getPaymentmode());
				holder.type.setText(items.get(position).getType());
				holder.status.setText(items.get(position).getStatus());
				// The literal text null, or a timestamp that fails to parse, is shown unchanged. A
				// parsed value shows the date and time on two lines.
				try{
					DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
					if(!items.get(position).getTimestamp().equals("null")){
						Date date = originalFormat.parse(items.get(position).getTimestamp());
						DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy\nhh:mm aa");
						holder.time.setText(targetFormat.format(date));
					}else{
						holder.time.setText(items.get(position).getTimestamp());
					}
				}catch(Exception e){
					holder.time.setText(items.get(position).getTimestamp());
					Logger.getInstance().debug(TAG);
					Logger.getInstance().error(e);
					e.printStackTrace();
				}
				holder.info.setText(items.get(position).getPaymentinfo());
				// The tag is set last, so if an earlier getter throws, a recycled delete view
				// keeps the position of the row it showed before.
				holder.delete.setTag(position);
			}
		}catch(Exception e){
			Logger.getInstance().debug(TAG);
			Logger.getInstance().error(e);
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public void onResponse(String tag, String msg) {
		try{
			hideProgress();
			// The callback gets three null arguments before the success dialog shows. FAILED,
			// ERROR and unknown tags all show msg in the same warning dialog.
			if(tag.equals("SUCCESS")){
				callback.onRefreshRequested(null, null, null);
				new MessageDialog(context, MessageDialog.SUCCESS_TYPE).setTitle(context.getString(R.string.success)).setMessage(msg).show();
			}else if(tag.equals("FAILED")){
				new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitle(context.getString(R.string.oops)).setMessage(msg).show();
			}else if(tag.equals("ERROR")){
				new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitle(context.getString(R.string.oops)).setMessage(msg).show();	
			}else{
				new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitle(context.getString(R.string.oops)).setMessage(msg).show();	
			}
		}catch(Exception e){
			Logger.getInstance().debug(TAG);
			Logger.getInstance().error(e);
			e.printStackTrace();
		}
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public void onClick(View v) {
		try{
			final int location = (Integer) v.getTag();
			if(v.getId() == R.id.delete){
				new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitle(context.getResources().getString(R.string.are))
				.setMessage(context.getResources().getString(R.string.delete_my))
				.setCancelText(context.getResources().getString(R.string.no))
				.setConfirmText(context.getResources().getString(R.string.yes))
				.showCancelButton(true)
				.setCancelClickListener(new MessageDialog.MessageDialogAction(){
					@Override
					public void onClick(MessageDialog actionTaken) {
						actionTaken.dismissWithAnimation();
					}
				})
				.setConfirmClickListener(new MessageDialog.MessageDialogAction(){
					@Override
					public void onClick(MessageDialog actionTaken) {
						actionTaken.dismissWithAnimation();
						cancelRequest(items.get(location).getPrid());
					}
				}).show();
				
			}
		}catch(Exception e){
			Logger.getInstance().debug(TAG);
			Logger.getInstance().error(e);
			e.printStackTrace();
		}
	}

	/**
	 * Caches the row's views, so getView looks them up only when a row view is first inflated.
	 */
	public static class RequestViewHolder {
		TextView amount,mode,type,status,time,info,delete;
	}

	/**
	 * Empty holder tagged on header views; nothing is bound through it.
	 */
	public static class RequestHeaderHolder{
	}
}
