/*
 * Holds, as public static fields, the lists and reports that the app's requests fill and its
 * screens display, so every part of the process reads and writes the same objects. Each list
 * starts as an empty ArrayList, so a screen opened before any reply sees an empty list rather than
 * null; the two ReportBean fields have no initial value and stay null until assigned. The fields
 * are not final, so a writer may either change a list in place or replace it, as HttpClient does
 * with planList.
 */
package data;

import com.weltetro.model.BankBean;
import com.weltetro.model.BannerModel;
import com.weltetro.model.BeneficiaryBean;
import com.weltetro.model.BillBean;
import com.weltetro.model.ClickOperatorBean;
import com.weltetro.model.CommissionBean;
import com.weltetro.model.DMRHistoryBean;
import com.weltetro.model.DownLineBean;
import com.weltetro.model.FieldContent;
import com.weltetro.model.FieldEightContent;
import com.weltetro.model.FieldFiveContent;
import com.weltetro.model.FieldFourContent;
import com.weltetro.model.FieldNineContent;
import com.weltetro.model.FieldOneContent;
import com.weltetro.model.FieldSevenContent;
import com.weltetro.model.FieldSixContent;
import com.weltetro.model.FieldTenContent;
import com.weltetro.model.FieldThreeContent;
import com.weltetro.model.FieldTwoContent;
import com.weltetro.model.HistoryBean;
import com.weltetro.model.LastTenBean;
import com.weltetro.model.MyRequestsListBean;
import com.weltetro.model.NoticeBean;
import com.weltetro.model.PackageBean;
import com.weltetro.model.PlanBean;
import com.weltetro.model.ReportBean;
import com.weltetro.model.RoleTypeBean;
import com.weltetro.model.StatementBean;
import com.weltetro.model.UserBean;
import com.weltetro.model.PaymentModeBean;
import com.weltetro.model.RequestsListBean;

import java.util.ArrayList;
import java.util.List;

import model.RblHistoryItem;

/** Process-wide lists that the request classes fill from the server's replies and the screens read. */
public class AppData {
    public static List<NoticeBean> notices = new ArrayList<>();
    public static List<BannerModel> bannerList = new ArrayList<>();
    public static List<LastTenBean> lastTenList = new ArrayList<>();
    /** The RBL remitter's beneficiaries and transfers (history). */
    public static List<BeneficiaryBean> beneficiaries = new ArrayList<>();
    /**
     * Typed RblHistoryItem though named remitters; ipaycache.BeneficiaryCache keeps its own list
     * of the same type for the iPay side, so the two never share entries.
     */
    public static List<RblHistoryItem> remitters = new ArrayList<>();
    public static List<ClickOperatorBean> operatorList = new ArrayList<>();
    /**
     * Ten separate lists, one per field number, each with its own content type, so the fields are
     * filled and cleared independently of one another.
     */
    public static List<FieldOneContent> fieldOneList = new ArrayList<>();
    public static List<FieldTwoContent> fieldTwoList = new ArrayList<>();
    public static List<FieldThreeContent> fieldThreeList = new ArrayList<>();
    public static List<FieldFourContent> fieldFourList = new ArrayList<>();
    public static List<FieldFiveContent> fieldFiveContents = new ArrayList<>();
    public static List<FieldSixContent> fieldSixContents = new ArrayList<>();
    public static List<FieldSevenContent> fieldSevenContents = new ArrayList<>();
    public static List<FieldEightContent> fieldEightContents = new ArrayList<>();
    public static List<FieldNineContent> fieldNineList = new ArrayList<>();
    public static List<FieldTenContent> fieldTenList = new ArrayList<>();
    public static List<BillBean> billList = new ArrayList<>();
    /**
     * addInfoList and amtInfoList share the FieldContent type but are distinct lists.
     */
    public static List<FieldContent> addInfoList = new ArrayList<>();
    public static List<FieldContent> amtInfoList = new ArrayList<>();
    /**
     * HttpClient assigns a new list here on each successful plan reply, so an adapter built on the
     * earlier list keeps showing the old plans until it is handed the new one.
     */
    public static List<PlanBean> planList = new ArrayList<>();
    public static List<NoticeBean> notificationList = new ArrayList<>();
    public static List<PackageBean> packageList = new ArrayList<>();
    public static List<RoleTypeBean> roleList = new ArrayList<>();
    public static List<UserBean> userList = new ArrayList<>();
    public static List<BankBean> bankList = new ArrayList<>();
    public static List<CommissionBean> commissionList = new ArrayList<>();
    /**
     * Both start null, unlike the lists, so a reader must check them before use.
     */
    public static ReportBean mainData, dmrData;
    public static List<PaymentModeBean> paymentModes = new ArrayList<>();
    public static List<MyRequestsListBean> paymentRequests = new ArrayList<>();
    public static List<RequestsListBean> paymentRequestList = new ArrayList<>();
    public static List<HistoryBean> historyList = new ArrayList<>();
    public static List<DMRHistoryBean> transactionList = new ArrayList<>();
    public static List<DownLineBean> downLines = new ArrayList<>();
    public static List<StatementBean> statementList = new ArrayList<>();
}
