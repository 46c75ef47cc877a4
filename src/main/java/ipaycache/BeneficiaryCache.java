package ipaycache;

import com.weltetro.model.BeneficiaryBean;

import java.util.ArrayList;
import java.util.List;

import model.RblHistoryItem;

/** The iPay remitter's beneficiaries and transfers, as the last reply that carried them listed them. */
public class BeneficiaryCache {
    /**
     * BeneficiariesFragment's adapter wraps this exact list. Change it in place; a reassigned list
     * never reaches the adapter.
     */
    public static List<BeneficiaryBean> beneficiaries = new ArrayList<>();
    public static List<RblHistoryItem> transactions = new ArrayList<>();
}
