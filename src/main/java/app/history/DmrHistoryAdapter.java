/*
 * Shows a paged list of money-transfer history rows under sticky headers, lets the user share a
 * row as text or raise a refund complaint for it, and narrows the rows by a search string. Rows
 * live in items, the list on screen, and fullList, the master copy that filter rebuilds items
 * from. getView binds each row and, on reaching the last one, calls fetchHistory for the next
 * page; the reply arrives in onResponse, which appends the page to both lists. A refund runs from
 * onClick through a confirmation dialog, refundFromDialog and submitRefund, and its reply also
 * lands in onResponse. While the progress dialog shows, getView starts no further page request.
 */
package app.history;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.common.AppConstants;
import app.common.NetworkUtils;
import app.net.ComplaintTask;
import app.net.DmrRequestTask;
import com.weltetro.R;
import com.weltetro.model.DMRHistoryBean;
import com.weltetro.model.HistoryBean;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import listener.HistoryCallback;
import listener.ResponseListener;
import session.SessionManager;
import data.AppData;
import logging.Logger;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import base.StickyBaseAdapter;
import dialog.MessageDialog;

/**
 * Acts as its own click listener for the share and refund buttons and as its own response listener
 * for both network tasks, so every reply is routed through onResponse by its status string.
 */
public class DmrHistoryAdapter extends StickyBaseAdapter implements StickyListHeadersAdapter, View.OnClickListener, ResponseListener {
	public static final String TAG = "g";

	/**
	 * Rows currently shown. getCount and getView read it, filter clears and refills it, and
	 * HISTORY replies append to it. It is the list the caller passed in, held by reference, so
	 * these changes reach the caller's list as well.
	 */
	public List items;
	/**
	 * Every row loaded so far. filter searches this list, so pages must be appended here as well
	 * as to items or the next filter would drop them.
	 */
	public List fullList;
	public List backupList;
	/**
	 * Set to this in the constructor and handed to both request tasks.
	 */
	public ResponseListener responseListener;
	public final Context context;
	public LayoutInflater inflater;
	/**
	 * Not cancelable. Besides showing progress, its isShowing state is what getView checks before
	 * starting another page load.
	 */
	public ProgressDialog progressDialog;
	public SessionManager userSession;
	public HistoryCallback callback;
	public int offset = 0;
	/**
	 * getView passes these four strings to fetchHistory, in this order, as its datefrom, dateto,
	 * mn and tstatus arguments.
	 */
	public String requestType;
	public String requestSubType;
	public String requestMode;
	public String requestCode;


	public DmrHistoryAdapter(Context context, List items, HistoryCallback callback, String requestType, String requestSubType, String requestMode, String requestCode) {
		this.context = context;
		this.items = items;
		this.callback = callback;
		responseListener = this;
		this.requestType = requestType;
		this.requestSubType = requestSubType;
		this.requestMode = requestMode;
		this.requestCode = requestCode;

		userSession = new SessionManager(context);
		progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Seeded with the caller's rows before any page is loaded, so an empty filter query can
		// restore them.
		fullList = new ArrayList();
		fullList.addAll(this.items);

		backupList = new ArrayList();
		backupList.addAll(items);

	}

	/**
	 * Responsible to fetch history responses
	 *
	 * @param offset
	 * @param rows
	 * @param datefrom
	 * @param dateto
	 * @param mn
	 * @param tstatus
	 */
	public final void fetchHistory(String offset, String rows, String datefrom, String dateto, String mn, String tstatus) {
		try {
			// Without a connection only a warning dialog is shown and nothing is sent.
			if (NetworkUtils.connectivityChecker.isConnected(context)) {
				progressDialog.setMessage("Please wait loading...");
				progressDialog.getWindow().setGravity(Gravity.BOTTOM);
				// The dialog stays up until onResponse hides it, and during that time getView will
				// not request another page.
				showProgress();
				// A status of "ALL" is sent as an empty string; any other status is sent as given.
				if (tstatus.equals("ALL")) {
					tstatus = "";
				}

				Map params = new HashMap();
				params.put(AppConstants.keyApiToken, userSession.getApiToken());
				params.put(AppConstants.keyOffset, offset);
				params.put(AppConstants.keyRows, rows);
				params.put(AppConstants.keyDateFrom, datefrom);
				params.put(AppConstants.keyDateTo, dateto);
				params.put(AppConstants.keyMn, mn);
				params.put(AppConstants.keyStatus, tstatus);
				params.put(AppConstants.keyFormat, AppConstants.keyJson);
				// offset is the number of rows already loaded, as a string; the task reports back
				// through responseListener, which is this adapter's onResponse.
				DmrRequestTask.getInstance(context).execute(responseListener, AppConstants.dmrTransactionsUrl, params);
			} else {
				new MessageDialog(context, MessageDialog.WARNING_TYPE)
						.setTitleText(context.getString(R.string.oops))
						.setContentText(context.getString(R.string.network_conn))
						.show();
			}
		} catch (Exception e) {
			Logger.getInstance().log(TAG);
			Logger.getInstance().recordException(e);
			e.printStackTrace();
		}
	}

	/**
	 * Hide progress dialog.
	 */
	private void hideProgress() {
		// The isShowing check means calling this with the dialog already hidden has no effect.
		if (progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/**
	 * Show progress dialog
	 */
	private void showProgress() {
		if (!progressDialog.isShowing())
			progressDialog.show();
	}

	/**
	 * GET size of list
	 */
	@Override
	public int getCount() {
		// Counts the shown rows, so after a filter it is the match count, and the paging check in
		// getView uses that count too.
		return items.size();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		HistoryViewHolder holder;

		// New views get a holder whose share and refund buttons both use this adapter as their
		// click listener; recycled views reuse the holder stored in their tag.
		if (view == null) {
			view = inflater.inflate(R.layout.list_history, parent, false);
			holder = new HistoryViewHolder();
			holder.deduction = (TextView) view.findViewById(R.id.deduction);
			holder.status = (TextView) view.findViewById(R.id.trans_status);
			holder.amount = (TextView) view.findViewById(R.id.amount);
			holder.summary = (TextView) view.findViewById(R.id.summary);
			holder.time = (TextView) view.findViewById(R.id.time);
			holder.share = (TextView) view.findViewById(R.id.share);
			holder.requestRefundCard = (CardView) view.findViewById(R.id.request_refund_card);
			holder.requestRefund = (TextView) view.findViewById(R.id.request_refund);
			holder.share.setOnClickListener(this);
			holder.requestRefund.setOnClickListener(this);
			view.setTag(holder);
		} else holder = (HistoryViewHolder) view.getTag();

		try {
			if (items.size() > 0) {
				if (items != null) {
					// Views are recycled, so the position tag is reset on every bind, before
					// anything that can throw. onClick reads it back to find the row.
					holder.share.setTag(position);
					holder.requestRefund.setTag(position);
					// The deduction string is parsed only to pick the sign. Below zero gets the
					// debit suffix in red, zero or above the credit suffix in green; for example
					// "-25.00" is red and "0" is green. A value that does not parse throws to the
					// outer catch, which skips the rest of this row's binding.
					if (Double.parseDouble(((DMRHistoryBean) items.get(position)).getDeduction()) < 0) {
						holder.deduction.setText(AppConstants.rupeeSymbolPrefix + ((DMRHistoryBean) items.get(position)).getDeduction() + AppConstants.debitSuffix);
						holder.deduction.setTextColor(Color.parseColor("#FFFF0000"));
					} else {
						holder.deduction.setText(AppConstants.rupeeSymbolPrefix + ((DMRHistoryBean) items.get(position)).getDeduction() + AppConstants.creditSuffix);
						holder.deduction.setTextColor(Color.parseColor("#32C24D"));
					}
					holder.amount.setText(AppConstants.rupeeSymbolPrefix + ((DMRHistoryBean) items.get(position)).getBalance());
					holder.status.setText(((DMRHistoryBean) items.get(position)).getStatus());
					holder.summary.setText(((DMRHistoryBean) items.get(position)).getSummary());

					try {
						// A timestamp of the literal text "null" is shown as is. Otherwise the
						// "yyyy-MM-dd'T'HH:mm:ss" form becomes day-month-year on one line and
						// 12-hour time with AM/PM on the next. If parsing fails, the inner catch
						// shows the raw string.
						if (!((DMRHistoryBean) items.get(position)).getTimestamp().equals("null")) {
							SimpleDateFormat tInputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
							Date tDate = tInputFormat.parse(((DMRHistoryBean) items.get(position)).getTimestamp());
							DateFormat tOutputFormat = new SimpleDateFormat("dd-MM-yyyy\nhh:mm aa");
							String tformattedDate = tOutputFormat.format(tDate);
							holder.time.setText(tformattedDate);
						} else {
							holder.time.setText(((DMRHistoryBean) items.get(position)).getTimestamp());
						}
					} catch (Exception e) {
						holder.time.setText(((DMRHistoryBean) items.get(position)).getTimestamp());
						Logger.getInstance().log(TAG);
						Logger.getInstance().recordException(e);
						e.printStackTrace();
					}

					// SUCCESS and PENDING rows show the refund card labelled with the
					// isrefundprocessed text. Other statuses set the same label but make the card
					// INVISIBLE, so it still takes its space in the layout. onClick reads this
					// label, and only "Complain" starts a complaint.
					if (((DMRHistoryBean) items.get(position)).getStatus().equals("SUCCESS")) {
						holder.requestRefund.setText(((DMRHistoryBean) items.get(position)).getIsrefundprocessed());
						holder.requestRefundCard.setVisibility(View.VISIBLE);
						holder.requestRefund.setVisibility(View.VISIBLE);

					} else if (((DMRHistoryBean) items.get(position)).getStatus().equals("PENDING")) {
						holder.requestRefund.setText(((DMRHistoryBean) items.get(position)).getIsrefundprocessed());
						holder.requestRefundCard.setVisibility(View.VISIBLE);
						holder.requestRefund.setVisibility(View.VISIBLE);
					} else {
						holder.requestRefund.setText(((DMRHistoryBean) items.get(position)).getIsrefundprocessed());
						holder.requestRefundCard.setVisibility(View.INVISIBLE);
						holder.requestRefund.setVisibility(View.INVISIBLE);
					}
				}
			}
			// Reaching the last row loads the next page when more data is available
			if (position == getCount() - 1) {
				// The next page starts at the number of rows shown; with 50 rows shown it requests
				// offset "50" with the large page size. Fewer than 50 shown rows, for example
				// after a narrow filter, requests nothing.
				String s = Integer.toString(getCount());
				// onResponse sets this shared flag true on a HISTORY reply and false on an ELSE
				// reply, so after an ELSE reply no page is requested until a HISTORY reply sets it
				// again.
				if (AppConstants.defaultTrueFlag)
					// Not while a page is on its way, whose progress dialog shows.
					if (getCount() >= 50 && !progressDialog.isShowing()) {
						fetchHistory(s, AppConstants.defaultPageSizeLarge,
								requestType, requestSubType, requestMode, requestCode);
					}
			}
		} catch (Exception e) {
			Logger.getInstance().log(TAG);
			Logger.getInstance().recordException(e);
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Cached in the row view's tag so getView looks up the child views only once per inflated
	 * view.
	 */
	public static class HistoryViewHolder {
		public TextView summary;
		public TextView amount;
		public TextView deduction;
		public TextView status;
		public TextView time;
		public TextView share;
		public TextView requestRefund;
		public CardView requestRefundCard;
	}

	@Override
	public long getHeaderId(int i) {
		// Groups rows into sections of 100 by position: rows 0 to 99 get id 0 and rows 100 to 199
		// get id 1. Because it uses the position in items, the sections shift whenever filter
		// changes the rows.
		return i / 100;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		// The header layout is inflated once per view and then reused; nothing is bound to it, so
		// every section header looks the same.
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_header, parent, false);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		return convertView;
	}

	@Override
	public void onResponse(String status, String message) {
		try {
			// Hidden first for every status, which also lets getView start the next page load.
			hideProgress();
			switch (status) {
				case "ERROR":
					new MessageDialog(context, MessageDialog.WARNING_TYPE)
							.setTitleText(context.getString(R.string.oops))
							.setContentText(message)
							.show();
					break;
				case "HISTORY":
					// Rows are appended to items and to fullList, so a later filter keeps them.
					if (AppData.transactionList.size() >= AppConstants.initialIndex) {
						items.addAll(AppData.transactionList);
						fullList.addAll(AppData.transactionList);
						// Turns paging back on so the next last-row bind can request another page.
						AppConstants.defaultTrueFlag = true;
						notifyDataSetChanged();
					}
					break;
				// Reply to a refund complaint. The callback gets an empty HistoryBean so its owner
				// can refresh.
				case "COMP":
					new MessageDialog(context, MessageDialog.SUCCESS_TYPE)
							.setTitleText(context.getString(R.string.success))
							.setContentText(message)
							.show();
					if (callback != null)
						callback.onRefresh(new HistoryBean());
					break;
				case "ELSE":
					// Shows no dialog and only stops further page requests.
					AppConstants.defaultTrueFlag = false;
					break;
				// Any other status string shows the generic server error.
				default:
					new MessageDialog(context, MessageDialog.WARNING_TYPE)
							.setTitleText(context.getString(R.string.oops))
							.setContentText(context.getString(R.string.server))
							.show();
			}
		} catch (Exception e) {
			Logger.getInstance().log(TAG);
			Logger.getInstance().recordException(e);
			e.printStackTrace();
		}
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Handles the share and refund request clicks of a row
	 *
	 * @param v View
	 */
	@Override
	public void onClick(View v) {
		try {
			// Index into items stored by the latest getView bind of this row.
			int i = (Integer) v.getTag();
			int id = v.getId();

			if (id == R.id.share) {
				try {

					// Built from the session's name and mobile number and the row's fields. The
					// time goes through formatTimestamp, so it sits on one line, unlike the
					// two-line form in the list.
					String info =
							"Name" + " : " + userSession.getFirstName() + " " + userSession.getLastName() +
									"\n" +
									"User ID" + " : " + userSession.getMobileNumber() +
									"\n" +
									"Date Time" + " : " + formatTimestamp(((DMRHistoryBean) items.get(i)).getTimestamp()) +
									"\n" +
									"Summary" + " : " + ((DMRHistoryBean) items.get(i)).getSummary() +
									"\n" +
									   "Deduction Amount" + " : " + AppConstants.rupeeSymbolPrefix + ((DMRHistoryBean) items.get(i)).getDeduction() +
									"\n" +
									"Balance" + " : " + AppConstants.rupeeSymbolPrefix + ((DMRHistoryBean) items.get(i)).getBalance() +
									"\n" +
									"Transaction Status" + " : " + ((DMRHistoryBean) items.get(i)).getStatus() +
									"\n" +
									"Transaction ID" + " : " + ((DMRHistoryBean) items.get(i)).getTranid() +
									"\n";

					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_TEXT, info);
					// The chooser lets the user pick a sharing app. If anything here throws, a
					// short centered toast is shown and nothing is recorded to the logger.
					context.startActivity(Intent.createChooser(sendIntent, "Share via"));
				} catch (Exception e) {
					e.printStackTrace();
					Toast toast = Toast.makeText(context, context.getResources().getString(R.string.something_try), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} else if (id == R.id.request_refund) {
				String transactionId = ((DMRHistoryBean) items.get(i)).getTranid();
				// Only a refund label of exactly "Complain" leads to a complaint; any other label
				// gets the sorry dialog, and an empty or null transaction id gets the req_not
				// dialog.
				if (((DMRHistoryBean) items.get(i)).getIsrefundprocessed().equals("Complain")) {
					if (transactionId != null && transactionId.length() > 0) {
						new MessageDialog(context, MessageDialog.WARNING_TYPE)
								.setTitleText(context.getResources().getString(R.string.are))
								.setContentText(context.getResources().getString(R.string.refund))
								.setCancelText(context.getResources().getString(R.string.no))
								.setConfirmText(context.getResources().getString(R.string.yes))
								.showCancelButton(true)
								.setCancelClickListener(new MessageDialog.MessageDialogAction() {
									@Override
									public void onClick(MessageDialog dialog) {
										dialog.dismissWithAnimation();
									}
								})
								.setConfirmClickListener(new MessageDialog.MessageDialogAction() {
									@Override
									public void onClick(MessageDialog dialog) {
										dialog.dismissWithAnimation();
										// The confirm listener captures transactionId and reaches
										// the adapter through DmrHistoryAdapter.this; the request
										// is sent only after the user confirms.
										refundFromDialog(
												DmrHistoryAdapter.this, transactionId);
									}
								})
								.show();

					} else {
						new MessageDialog(context, MessageDialog.WARNING_TYPE)
								.setTitleText(context.getResources().getString(R.string.oops))
								.setContentText(context.getResources().getString(R.string.req_not))
								.show();
					}
				} else {
					new MessageDialog(context, MessageDialog.WARNING_TYPE)
							.setTitleText(context.getResources().getString(R.string.oops))
							.setContentText(context.getResources().getString(R.string.sorry))
							.show();
				}
			}
		} catch (Exception e) {
			Logger.getInstance().log(TAG);
			Logger.getInstance().recordException(e);
			e.printStackTrace();
		}
	}

	public static void refundFromDialog(DmrHistoryAdapter mAdapter, String transactionId) {
		mAdapter.submitRefund(transactionId);
	}

	/**
	 * Sends a refund complaint for the given transaction
	 *
	 * @param transactionID
	 */
	public final void submitRefund(String transactionID) {
		try {
			// Uses the same connectivity check and progress handling as fetchHistory. Only the
			// token, the transaction id as the request id and the format are sent, and a "COMP"
			// reply in onResponse reports success.
			if (NetworkUtils.connectivityChecker.isConnected(context)) {
				progressDialog.setMessage(AppConstants.pleaseWaitMessage);
				showProgress();

				Map params = new HashMap();
				params.put(AppConstants.keyApiToken, userSession.getApiToken());
				params.put(AppConstants.keyRequestId, transactionID);
				params.put(AppConstants.keyFormat, AppConstants.keyJson);
				ComplaintTask.getInstance(context).execute(responseListener, AppConstants.complaintUrl, params);
			} else {
				new MessageDialog(context, MessageDialog.WARNING_TYPE)
						.setTitleText(context.getString(R.string.oops))
						.setContentText(context.getString(R.string.network_conn))
						.show();
			}
		} catch (Exception e) {
			Logger.getInstance().log(TAG);
			Logger.getInstance().recordException(e);
			e.printStackTrace();
		}
	}

	public static class HeaderViewHolder {
	}

	/**
	 * Formats a server timestamp for sharing, or returns it unchanged if it cannot be parsed
	 *
	 * @param value
	 * @return
	 */
	public final String formatTimestamp(String value) {
		// For example "yyyy-MM-dd'T'HH:mm:ss" input becomes "dd-MM-yyyy hh:mm aa" on one line. Any
		// failure, including a null value, returns the input unchanged.
		try {
			SimpleDateFormat tInputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			Date tDate = tInputFormat.parse(value);

			SimpleDateFormat tOutputFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
			String tFormattedDate = tOutputFormat.format(tDate);
			return tFormattedDate;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Filters the rows by balance, status, deduction or transaction id
	 *
	 * @param charSequence
	 */
	public void filter(String charSequence) {
		try {
			// Matching is case-insensitive in the default locale. Balance, status, deduction and
			// transaction id are checked in that order, and a row is added once at its first
			// matching field, so it never appears twice. For example "succ" matches status
			// "SUCCESS", and "50" matches a balance of "150.00".
			charSequence = charSequence.toLowerCase(Locale.getDefault());
			// items is emptied and rebuilt, while fullList, a separate list, stays as it is.
			items.clear();

			// An empty query restores every row from fullList, paged rows included.
			if (charSequence.length() == 0) {
				items.addAll(fullList);
			} else {
				for (DMRHistoryBean model : (List<DMRHistoryBean>) fullList) {
					String amount = model.getBalance().toLowerCase(Locale.getDefault());
					if (amount.contains(charSequence)) {
						items.add(model);
					} else {
						String status = model.getStatus().toLowerCase(Locale.getDefault());
						if (status.contains(charSequence)) {
							items.add(model);
						} else {
							String deduction = model.getDeduction().toLowerCase(Locale.getDefault());
							if (deduction.contains(charSequence)) {
								items.add(model);
							} else {
								String tranid = model.getTranid().toLowerCase(Locale.getDefault());
								if (tranid.contains(charSequence)) {
									items.add(model);
								}
							}
						}
					}
				}
			}
			notifyDataSetChanged();
		} catch (Exception e) {
			Logger.getInstance().log(TAG);
			Logger.getInstance().recordException(e);
			e.printStackTrace();
		}
	}
}
