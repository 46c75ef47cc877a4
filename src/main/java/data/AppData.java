package data;

import com.weltetro.model.BankBean;
import com.weltetro.model.BannerModel;
import com.weltetro.model.CommissionBean;
import com.weltetro.model.LastTenBean;
import com.weltetro.model.NoticeBean;
import com.weltetro.model.PackageBean;
import com.weltetro.model.ReportBean;
import com.weltetro.model.RoleTypeBean;
import com.weltetro.model.UserBean;

import java.util.ArrayList;
import java.util.List;

/** Process-wide lists that the request classes fill from the server's replies and the screens read. */
public class AppData {
    public static List<NoticeBean> notices = new ArrayList<>();
    public static List<BannerModel> bannerList = new ArrayList<>();
    public static List<LastTenBean> lastTenList = new ArrayList<>();
    public static List<PackageBean> packageList = new ArrayList<>();
    public static List<RoleTypeBean> roleList = new ArrayList<>();
    public static List<UserBean> userList = new ArrayList<>();
    public static List<BankBean> bankList = new ArrayList<>();
    public static List<CommissionBean> commissionList = new ArrayList<>();
    public static ReportBean mainData, dmrData;
}
