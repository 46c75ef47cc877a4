package listener;

import com.weltetro.model.HistoryBean;

/** Asks the host of a transaction list to reload it after a row action. */
public interface HistoryCallback {
    /**
     * bean is the row the action was taken on.
     */
    void onRefresh(HistoryBean bean);
}
