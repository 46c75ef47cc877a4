package data;

import com.weltetro.model.BannerModel;
import com.weltetro.model.DMRHistoryBean;
import com.weltetro.model.DownLineBean;
import com.weltetro.model.HistoryBean;
import com.weltetro.model.LastTenBean;
import com.weltetro.model.NoticeBean;
import com.weltetro.model.StatementBean;

import java.util.ArrayList;
import java.util.List;

/** Process-wide lists that the request classes fill from the server's replies and the screens read. */
public class AppData {
    public static List<NoticeBean> notices = new ArrayList<>();
    public static List<BannerModel> bannerList = new ArrayList<>();
    public static List<LastTenBean> lastTenList = new ArrayList<>();
    public static List<HistoryBean> historyList = new ArrayList<>();
    public static List<DMRHistoryBean> transactionList = new ArrayList<>();
    public static List<DownLineBean> downLines = new ArrayList<>();
    public static List<StatementBean> statementList = new ArrayList<>();
}
