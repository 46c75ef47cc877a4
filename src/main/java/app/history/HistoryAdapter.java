/*
 * Binds a list of HistoryBean transaction rows to a sticky-header list, formatting amounts, status
 * and timestamps, and offers share and complaint actions on each row. Binding the last row calls
 * loadHistory, which posts a paged request through HistoryRequestTask with this adapter as
 * listener; onResponse then appends the shared AppData.historyList to both items and allItems and
 * refreshes the list. Paging depends on the static AppConstants.defaultTrueFlag, which onResponse
 * switches on or off, and on the single progressDialog, whose showing state marks a request in
 * flight. A complaint runs from onClick through a confirm MessageDialog, showComplainDialog and
 * submitComplaint, and its COMP reply asks the callback to refresh.
 */
package app.history;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.weltetro.R;
import com.weltetro.model.HistoryBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.common.AppConstants;
import app.common.NetworkUtils;
import data.AppData;
import dialog.MessageDialog;
import listener.HistoryCallback;
import listener.ResponseListener;
import base.StickyBaseAdapter;
import logging.Logger;
import session.SessionManager;
import app.net.ComplaintTask;
import app.net.HistoryRequestTask;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class HistoryAdapter extends StickyBaseAdapter implements StickyListHeadersAdapter,View.OnClickListener ,ResponseListener{

	private int page = 0;
	private LayoutInflater inflater;
	private final Context context;
	/**
	 * One non-cancelable dialog shared by page loads and complaint submissions; getView checks
	 * whether it is showing before asking for another page, and onResponse hides it before
	 * handling any tag.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Holds this adapter and is passed to both request tasks, so their replies return to
	 * onResponse here.
	 */
	private ResponseListener responseListener;
	private SessionManager session;
	/**
	 * items is the list shown and is the caller's own list, so filter() and paging change it in
	 * place. allItems is a snapshot taken at construction, with paged rows added, and is what
	 * filter() searches.
	 */
	private List<HistoryBean> items, allItems, backupItems;
	private HistoryCallback callback; 
	/**
	 * Query filters stored at construction and sent with every page request from getView;
	 * loadHistory changes only its own status parameter, so this field keeps its original value.
	 */
	private String status, fromDate, toDate, mode;
	private static final String LOG_TAG = "k";

	/**
	 * Creates the session, progress dialog and inflater once. The context must be able to host
	 * dialogs and inflate views, because every request and message dialog uses it.
	 */
	public HistoryAdapter(Context context, List<HistoryBean> items,HistoryCallback callback, String fromDate,String toDate, String mode, String status) {
		this.context = context;
		this.items = items;
		this.callback = callback;
		responseListener = this;
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.mode = mode;
		this.status = status;
		session = new SessionManager(context);
		progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Copies are taken here; rows appended later by paging are added to allItems too.
        allItems = new ArrayList();
        allItems.addAll(this.items);
        backupItems = new ArrayList();
        backupItems.addAll(this.items);
	}

	/**Method to format date and time*/
	private String formatDateTime(String input){
		try{
			DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			Date date = inputFormat.parse(input);
			DateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
			return outputFormat.format(date);
		}catch(Exception e){
			Logger.getInstance().log(LOG_TAG);
			Logger.getInstance().recordException(e);
			e.printStackTrace();
		}
		return input;
	}

	/**
	 * Position 0 to 99 give header id 0 and 100 to 199 give id 1, so position 250 falls under
	 * header 2.
	 */
	@Override
	public long getHeaderId(int position) {
		//one header for every 100 rows
		return position/100;
	}

	@Override
	public View getHeaderView(int position, View convertView,
			ViewGroup parent) {
		// Inflates list_header only for a new view and tags it with an empty holder. No data from
		// the position is bound, so every header looks the same.
		HistoryHeaderHolder holder;
		if (convertView == null) {
			holder = new HistoryHeaderHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_header, parent, false);
			convertView.setTag(holder);
		} else {
			holder = (HistoryHeaderHolder) convertView.getTag();
		}
		return convertView;
	}

	/**Hide Progress Dialog*/
	private void hideProgress(){
		if(progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}

	/**Method to load more transactions*/
	private void loadHistory(String offset, String rows, String fromDate,String toDate, String mode, String status){
		try{
			if(NetworkUtils.connectivityChecker.isConnected(context)){
				progressDialog.setMessage("Please wait loading...");
                // The paging dialog is moved to the bottom of its window. submitComplaint reuses
                // the same ProgressDialog, so it also appears at the bottom after the first page
                // load.
                progressDialog.getWindow().setGravity(Gravity.BOTTOM);
				showProgress();
				// ALL is sent as an empty status. Only the parameter is reassigned, so this.status
				// still holds ALL for the next page.
				if(status.equals("ALL")){
					status = "";
				}
				Map<String, String> params = new HashMap<String, String>();
				params.put(AppConstants.keyApiToken, session.getApiToken());
				params.put(AppConstants.keyOffset, offset);
				params.put(AppConstants.keyRows, rows);
				params.put(AppConstants.keyDateFrom, fromDate);
				params.put(AppConstants.keyDateTo, toDate);
				params.put(AppConstants.keyMn, mode);
				params.put(AppConstants.keyStatus, status);
				params.put(AppConstants.keyFormat,AppConstants.keyJson);
				// The reply comes back through onResponse, which hides the progress dialog shown
				// just above.
				HistoryRequestTask.getInstance(context).execute(responseListener,AppConstants.transactionsUrl, params);
			}else{
				new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getString(R.string.oops)).setContentText(context.getString(R.string.network_conn)).show();	
			}
		}catch (Exception e) {
			Logger.getInstance().log(LOG_TAG);
			Logger.getInstance().recordException(e);
			e.printStackTrace();
		}
	}

	/**Show complaint dialog to user*/
	private void showComplainDialog(String summary, final String tranid) {
		try {
			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			dialog.setContentView(R.layout.complain);
			TextView tvTransation = (TextView) dialog.findViewById(R.id.summary);
			tvTransation.setText(summary);
			final EditText etReason = (EditText) dialog
					.findViewById(R.id.input_reason);
			Button btnCancel = (Button) dialog.findViewById(R.id.cancel);
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			Button btnConfirm = (Button) dialog.findViewById(R.id.btn_submit);
			btnConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A reason made only of spaces counts as empty: a toast shows and the dialog
					// stays open.
					if (etReason.getText().toString().trim().length() < 1) {
						Toast.makeText(context, context.getString(R.string.err_msg_reason), Toast.LENGTH_LONG).show();
						return;
					} else {
						dialog.dismiss();
						submitComplaint(tranid, etReason.getText().toString().trim());
					}
				}
			});

			dialog.show();
		} catch (Exception e) {
			Logger.getInstance().log(LOG_TAG);
			Logger.getInstance().recordException(e);
			e.printStackTrace();
		}
	}

	/**Method to show progress indicator*/
	private void showProgress(){
		// Paging and complaints share this dialog, so show is called only when it is not already
		// on screen.
		if(!progressDialog.isShowing()){
			progressDialog.show();
		}
	}

	@Override
	public int getCount() {
		// Reads the live items list, so filtering and appended pages change the count at once;
		// getView compares against it to find the last row.
		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses convertView and its tagged holder. Click listeners are attached only when a row
		// view is first inflated, while position tags are reset on each binding, so a recycled
		// view reports its current row.
		HistoryViewHolder holder;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.list_history, parent, false);
			holder = new HistoryViewHolder();
			holder.deduction = (TextView) convertView.findViewById(R.id.deduction);
			holder.status = (TextView) convertView.findViewById(R.id.trans_status);
			holder.amount = (TextView) convertView.findViewById(R.id.amount);
			holder.summary = (TextView) convertView.findViewById(R.id.summary);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.share = (TextView) convertView.findViewById(R.id.share);
			holder.requestRefundCard = (CardView) convertView.findViewById(R.id.request_refund_card);
			holder.requestRefund = (TextView) convertView.findViewById(R.id.request_refund);
			holder.share.setOnClickListener(this);
			holder.requestRefund.setOnClickListener(this);
			convertView.setTag(holder);
		}
		else{
			holder = (HistoryViewHolder) convertView.getTag();
		}
		try{
			if(items.size() > 0){
				if(items != null){
					holder.share.setTag(position);
					holder.requestRefund.setTag(position);
					// A negative deduction is shown red with the debit suffix. Zero or positive is
					// shown green with the credit suffix. A deduction that does not parse skips
					// the rest of the binding for this row, after the tags above.
					if(Double.parseDouble(items.get(position).getDeduction()) < 0.0){
						holder.deduction.setText(AppConstants.rupeeSymbolPrefix + items.get(position).getDeduction() + AppConstants.debitSuffix);
						holder.deduction.setTextColor(Color.parseColor("#FFFF0000"));
					}
					else{
						holder.deduction.setText(AppConstants.rupeeSymbolPrefix + items.get(position).getDeduction() + AppConstants.creditSuffix);
						holder.deduction.setTextColor(Color.parseColor("#32C24D"));
					}
					holder.amount.setText(AppConstants.rupeeSymbolPrefix + items.get(position).getBalance());
					holder.status.setText(items.get(position).getStatus());
					holder.summary.setText(items.get(position).getSummary());
					// A timestamp in yyyy-MM-dd'T'HH:mm:ss is shown as a date and time on two
					// lines. The literal text null, or a value that fails to parse, is shown
					// unchanged.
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
						Logger.getInstance().log(LOG_TAG);
						Logger.getInstance().recordException(e);
						e.printStackTrace();
					}
					// SUCCESS and PENDING rows show the refund card with the row's
					// isrefundprocessed text. Other statuses set the text but make the card
					// INVISIBLE, which still keeps its space in the layout.
					if(items.get(position).getStatus().equals("SUCCESS")){	
						holder.requestRefund.setText(items.get(position).getIsrefundprocessed());
						holder.requestRefundCard.setVisibility(View.VISIBLE);
						holder.requestRefund.setVisibility(View.VISIBLE);
					}else if(items.get(position).getStatus().equals("PENDING")){
						holder.requestRefund.setText(items.get(position).getIsrefundprocessed());
						holder.requestRefundCard.setVisibility(View.VISIBLE);
						holder.requestRefund.setVisibility(View.VISIBLE);
					}
					else{
						holder.requestRefund.setText(items.get(position).getIsrefundprocessed());
						holder.requestRefundCard.setVisibility(View.INVISIBLE);
						holder.requestRefund.setVisibility(View.INVISIBLE);
					}
				}
			}
			// Binding the last row asks for the next page, using the current count as the offset.
			// It only does so while the shared flag is on, at least 50 rows are loaded and no page is
			// on its way (its progress dialog shows). With 50 rows the offset is "50".
			if(position == getCount()-1) {
				String offset = Integer.toString(getCount());
				if(AppConstants.defaultTrueFlag && getCount() >= 50 && !progressDialog.isShowing()){
					loadHistory(offset, AppConstants.defaultPageSizeLarge, fromDate, toDate, this.mode, this.status);
				}
			}
		}catch(Exception e){
			Logger.getInstance().log(LOG_TAG);
			Logger.getInstance().recordException(e);
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public void onResponse(String tag, String msg) {
		try{
			hideProgress();
			if(tag.equals("HISTORY")){
				// A HISTORY reply appends the shared AppData.historyList to the shown list and
				// turns paging back on. The tag "ELSE" turns paging off, which stops further
				// requests from getView.
				if(AppData.historyList.size() >= AppConstants.initialIndex){
					// New rows come from the static AppData.historyList, not from msg. That list
					// must hold just the new page when this runs, because any rows left from an
					// earlier page would be appended again.
					items.addAll(AppData.historyList);
					allItems.addAll(AppData.historyList);
					AppConstants.defaultTrueFlag = true;
					notifyDataSetChanged();
				}
			}else if(tag.equals("ELSE")){
				AppConstants.defaultTrueFlag = false;
			}else if(tag.equals("COMP")){
				// Shows msg with a fixed waiting note, then asks the callback, when one is set, to
				// refresh with an empty HistoryBean.
				new MessageDialog(context, MessageDialog.SUCCESS_TYPE).setTitleText(context.getString(R.string.success)).setContentText(msg +" Wait for 24 hr Complete Reply." ).show();
				if(callback != null){
					callback.onRefresh(new HistoryBean());
				}
			}else if(tag.equals("ERROR")){
				new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getString(R.string.oops)).setContentText(msg).show();	
			}else{
				new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getString(R.string.oops)).setContentText(context.getString(R.string.server)).show();	
			}
		}catch(Exception e){
			Logger.getInstance().log(LOG_TAG);
			Logger.getInstance().recordException(e);
			e.printStackTrace();
		}
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Rebuilds items from allItems. Empty text restores every row. Otherwise a row matches when
	 * its balance, status, deduction or tranid contains the lower-cased text, and the else-if
	 * chain adds each row at most once; for example, "succ" keeps rows whose status is SUCCESS. A
	 * null charText throws before the clear, so items stays as it was.
	 */
	public void filter(String charText) {
		try{
			charText = charText.toLowerCase(Locale.getDefault());
			items.clear();
			if (charText.length() == 0) {
				items.addAll(allItems);
			} 
			else{
				for (HistoryBean obj : allItems){
					if (obj.getBalance().toLowerCase(Locale.getDefault()).contains(charText)){
						items.add(obj);
					}else if (obj.getStatus().toLowerCase(Locale.getDefault()).contains(charText)){
						items.add(obj);
					}else if (obj.getDeduction().toLowerCase(Locale.getDefault()).contains(charText)){
						items.add(obj);
					}
					else if (obj.getTranid().toLowerCase(Locale.getDefault()).contains(charText)){
						items.add(obj);
					}
				}
			}
			notifyDataSetChanged();
		}catch(Exception e){
			Logger.getInstance().log(LOG_TAG);
			Logger.getInstance().recordException(e);
			e.printStackTrace();
		}
	}

	/**Method to submit the refund/complain request*/
	private void submitComplaint(String tranid, String reason){
		try{
			if(NetworkUtils.connectivityChecker.isConnected(context)){
				progressDialog.setMessage(AppConstants.pleaseWaitMessage);
				showProgress();
				Map<String, String> params = new HashMap<String, String>();
				params.put(AppConstants.keyApiToken, session.getApiToken());
				params.put(AppConstants.keyRequestId, tranid);
				params.put(AppConstants.keyReason, reason);
				params.put(AppConstants.keyFormat, AppConstants.keyJson);
				ComplaintTask.getInstance(context).execute(responseListener, AppConstants.complaintUrl, params);
			}else{
				new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getString(R.string.oops)).setContentText(context.getString(R.string.network_conn)).show();	
			}	
		}catch(Exception e){
			Logger.getInstance().log(LOG_TAG);
			Logger.getInstance().recordException(e);
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		try{
			final int location = (Integer) v.getTag();
			int id = v.getId();
			if(id == R.id.request_refund){
				final String tranid = items.get(location).getTranid();
				String refundProcessed = items.get(location).getIsrefundprocessed();
				final String summary = items.get(location).getSummary();
				if(refundProcessed.equals("Complain")){
					if(tranid != null && tranid.length() > 0){
						new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.are))
						.setContentText(context.getResources().getString(R.string.refund))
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
								showComplainDialog(summary,tranid);
							}
						}).show();
					}else{
						new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops))
						.setContentText(context.getResources().getString(R.string.req_not))
						.show();
					}
				}else{
					new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops))
					.setContentText(context.getResources().getString(R.string.sorry))
					.show();
				}
			}else if(id == R.id.share){
				try {
					// Builds plain text from the session's name and mobile number and from the
					// row's fields, then opens a share chooser. A failure here shows a short
					// centered toast and is not sent to the Logger.
					String strShare="";
					strShare+="Name : "+session.getFirstName()+" "+session.getLastName();
					strShare+="\nUser ID : "+session.getMobileNumber();
					strShare+="\nDate Time : "+formatDateTime(items.get(location).getTimestamp());
					strShare+="\nSummary : "+items.get(location).getSummary();
					strShare+="\nDeduction Amount : "+AppConstants.rupeeSymbolPrefix+items.get(location).getDeduction();
					strShare+="\nBalance : "+AppConstants.rupeeSymbolPrefix+items.get(location).getBalance();
					strShare+="\nTransaction Status : "+items.get(location).getStatus();
					strShare+="\nTransaction ID : "+items.get(location).getTranid()+"\n";
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("text/plain");
					share.putExtra(Intent.EXTRA_TEXT, strShare);
					context.startActivity(Intent.createChooser(share, "Share via"));
				} catch (final Exception e) {
					e.printStackTrace();
					Toast toast=Toast.makeText(context, context.getResources().getString(R.string.something_try), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		}catch(Exception e){
			Logger.getInstance().log(LOG_TAG);
			Logger.getInstance().recordException(e);
			e.printStackTrace();
		}
	}


	/**
	 * Caches a row's views, so getView calls findViewById only when a row view is first inflated.
	 */
	public static class HistoryViewHolder {
		TextView summary,amount,deduction,status,time,share,requestRefund;
		CardView requestRefundCard;
	}

	/**
	 * Empty holder tagged on header views; nothing is bound through it.
	 */
	public static class HistoryHeaderHolder{
	}
}
