package data;

import com.weltetro.model.BannerModel;
import com.weltetro.model.BeneficiaryBean;
import com.weltetro.model.LastTenBean;
import com.weltetro.model.NoticeBean;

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
    public static List<RblHistoryItem> remitters = new ArrayList<>();
}
