/*
 * Defines the app's server endpoints, the category codes and tiles of the home screen, and the
 * column keys of the indicator table. Every endpoint URL is built by string concatenation while
 * the class is initialized. The first static block fills HOME_GIRD with one HomeGridDTO per home
 * tile, reusing the hg and childData fields as scratch variables. The second fills ZbInit with a
 * header text for each ZbKey entry. The nested interfaces hold fixed codes and status labels that
 * callers compare against or display.
 */
package com.pridavo.baseapp;

import com.pridavo.baseapp.app.App;
import com.pridavo.baseapp.model.DtzxGrid;
import com.pridavo.baseapp.model.HomeGridDTO;
import com.pridavo.baseapp.view.activity.ArticleListActivity;
import com.pridavo.baseapp.view.activity.all.AllActivity;
import com.pridavo.baseapp.view.activity.setting.MyCollectActivity;
import com.pridavo.wjtjj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Constant {

	/**
	 * Root used for file addresses; it is the same host and port as HOST_APP but without the
	 * context path.
	 */
	public static final String HOST_FILE_APP = "http://203.0.113.10:8080";

	/**
	 * Evaluated during class initialization, so the first use of Constant must come after
	 * App.getInstance() can return the application. Paths built from it are relative to the app's
	 * private files directory.
	 */
	public final static String FILE_DOWN_CACHE = App.getInstance().getFilesDir() + "/AWjtjj/";

	public static final String HOST_APP = "http://203.0.113.10:8080/wjtjjgl/";

	/**
	 * Appended to most endpoints so the caller can add the session id directly after it. LOGIN,
	 * GET_SMS, GET_REGISTER, GET_RESET_PASS and GET_MS_SMS do not end with it.
	 */
	public static final String JSESSIONID = ";JSESSIONID=";
	/**
	 * 登陆
	 */
	public static final String LOGIN = HOST_APP + "a/login";
	/**
	 * 修改密码
	 */
	public static final String GET_MODIFY_PASS = HOST_APP + "a/sys/user/msChangePass" + JSESSIONID;

	/**
	 *发送短信验证码
	 */
	public static final String GET_SMS = HOST_APP + "a/sendSMS";
	/**
	 * 注册
	 */
	public static final String GET_REGISTER = HOST_APP + "a/register";
	/**
	 * 重置密码
	 */
	public static final String GET_RESET_PASS = HOST_APP + "a/msResetPass";

	/**
	 * 更新用户信息
	 */
	public static final String GET_UPDATE_USER_INFO = HOST_APP + "a/sys/user/msUpdateUserInfo" + JSESSIONID;

	/**
	 * 图片轮播数据
	 */
	public static final String GET_BANNER = HOST_APP + "a/sowmap/sowmapCoo/sowmapList" + JSESSIONID;
	/**
	 * 全部指标数据
	 */
	public static final String GET_ALL_ZB = HOST_APP + "a/indicator/indicatorData/msQueryAllDataList" + JSESSIONID;
	/**
	 * 获取评论
	 */
	public static final String GET_COMMENT = HOST_APP + "a/commentmag/tCommentMag/msQueryList" + JSESSIONID;

	/**
	 * 收藏记录
	 */
	public static final String GET_TO_COLLECT = HOST_APP + "a/operatelog/tViewCollectLog/msCollectRecord" + JSESSIONID;
	/**
	 * 收藏指标
	 */
	public static final String GET_TO_COLLECT_INDICATORS = HOST_APP + "a/operatelog/tViewCollectLog/msCollectIndicators" +
			JSESSIONID;
	/**
	 * 点赞记录
	 */
	public static final String GET_TO_LIKE = HOST_APP + "a/operatelog/tViewCollectLog/msLikeRecord" + JSESSIONID;
	/**
	 * 获取栏目文章列表
	 */
	public static final String GET_ARTICLE = HOST_APP + "a/essay/essayConf/queryArticle" + JSESSIONID;
	/**
	 * 获取栏目文章详情
	 */
	public static final String GET_ARTICLE_DETAIL = HOST_APP + "a/essay/essayConf/queryArticleDetail" + JSESSIONID;

	/**
	 * 获取指标数据
	 */
	public static final String GET_ZB_DETAIL = HOST_APP + "a/indicator/indicatorData/msQueryDataList" + JSESSIONID;


	/**
	 * 收藏指标数据
	 */
	public static final String GET_COLLECT_ZB = HOST_APP + "a/indicator/indicatorData/msQueryCollectDataList" + JSESSIONID;
	/**
	 * 普查年鉴数据
	 */
	public static final String GET_PC_NJ = HOST_APP + "a/ebook/ebookCoo/queryGeneralSurvey" + JSESSIONID;
	/**
	 * 发表评论（保存）
	 */
	public static final String UPLOAD_COMMET = HOST_APP + "a/commentmag/tCommentMag/msSaveContent" + JSESSIONID;

	/**
	 * 获取收藏指标列表
	 */
	public static final String GET_COLLECT_INDICATOR = HOST_APP + "a/operatelog/tViewCollectLog/msCollectIndicatorList" +
			JSESSIONID;
	/**
	 * 获取我的关注列表
	 */
	public static final String GET_COLLECT_LIST = HOST_APP + "a/operatelog/tViewCollectLog/msCollectList" +
			JSESSIONID;

	/**
	 * 获取统计数量
	 */
	public static final String GET_NUM_STATE_TYPE = HOST_APP +
			"a/operatelog/tViewCollectLog/msQueryCountData" + JSESSIONID;

	/**
	 * API: 发送短信接口
	 */
	public static final String GET_MS_SMS = HOST_APP +
			"a/msSendSMS";

	/**
	 * 获取消息列表
	 */
	public static final  String GET_LIST_MSG=HOST_APP+ "a/message/messageCoo/msgReceiveList"+JSESSIONID;

	/**
	 * 上传消息回执
	 */
	public static final String UPLOAD_MSG = HOST_APP + "a/message/messageCoo/uploadMsg" + JSESSIONID;

	/**
	 * 首页数据类型 Data type
	 */
	public interface HOME_TYPE {
		/**
		 * Top-level category codes sent as strings; the nested classes below reuse the same small
		 * numbers with their own meanings, so "1" means 全部 here but 统计信息 inside ZI_XUN.
		 */
		String QuanBu = "1";//全部
		String ZjXuan = "2";//自选
		String PuCha = "3";//普查
		String NianJian = "4";//年鉴
		String GongGao = "5";//公告
		String ZiXun = "6";//资讯
		String YanBao = "7";//研报
		String FaGui = "8";//法规
		String TouTiao = "9";//头条
		String GuanZhu = "10";//关注

		//资讯数据
		class ZI_XUN {
			/**
			 * Sub-category codes that are valid only within 资讯; the home tile for 资讯 passes them
			 * through its DtzxGrid children.
			 */
			public static String Tjxx = "1";//统计信息
			public static String Gzdt = "2";//工作动态
		}

		//研报数据
		class YAN_BAO {
			public static String Tjfx = "1";//统计分析
			public static String Ztbg = "2";//专题报告
		}

		//关注- 头条，公告，资讯，研报，法规
		class GUAN_ZHU {
			/**
			 * Repeats the top-level codes of the followed categories so that the 我的关注 children
			 * match the codes of the tiles they mirror.
			 */
			public static String TouTiao = "9";//头条
			public static String GongGao = "5";//公告
			public static String ZiXun = "6";//资讯
			public static String YanBao = "7";//研报
			public static String FaGui = "8";//法规
		}

		//普查数据
		class PU_CHA {
			public static String Rk = "1";//人口
			public static String Jj = "2";//经济
			public static String Ny = "3";//农业
		}
	}

	/**
	 * Insertion order is the tile order: 全部, 自选, 头条, 资讯, 公告, 研报, 普查, 年鉴, 法规, 我的关注. The map keys
	 * "0" to "9" are lookup keys only and differ from the type codes inside each DTO.
	 */
	public static final Map<String, HomeGridDTO> HOME_GIRD = new LinkedHashMap<>();
	/**
	 * Scratch reference used while building tiles; after the static block it points at the 我的关注
	 * tile.
	 */
	public static HomeGridDTO hg;
	/**
	 * Scratch list for a tile's children; it is replaced with a new ArrayList before each tile is
	 * filled, so no two tiles share a list. After the static block it holds the 我的关注 children.
	 */
	public static ArrayList<DtzxGrid> childData;

	static {
		// Arguments are label, icon, target activity and type code; 全部 and 自选 both open
		// AllActivity and differ only by code.
		hg = new HomeGridDTO("全部", R.drawable.ic_home_quanbu, AllActivity.class, "1");
		HOME_GIRD.put("0", hg);

		hg = new HomeGridDTO("自选", R.drawable.ic_home_zixuan, AllActivity.class, "2");
		HOME_GIRD.put("1", hg);

		hg = new HomeGridDTO("头条", R.drawable.ic_toutiao, ArticleListActivity.class, "9");
		HOME_GIRD.put("9", hg);

		hg = new HomeGridDTO("资讯", R.drawable.ic_home_zixun, ArticleListActivity.class, "6");
		childData = new ArrayList<>();

		childData.add(new DtzxGrid("统计信息", R.drawable.ic_2_tongjixinxi, R.drawable.ic_2_tongjixinxi, HOME_TYPE
				.ZI_XUN.Tjxx));
		childData.add(new DtzxGrid("工作动态", R.drawable.ic_2_gongzuodongtai, R.drawable.ic_2_gongzuodongtai, HOME_TYPE
				.ZI_XUN.Gzdt));
		hg.setChildData(childData);
		// Stored under key "5" while its type code is "6"; code that works with tiles should read
		// the code from the DTO and not from the map key.
		HOME_GIRD.put("5", hg);

		hg = new HomeGridDTO("公告", R.drawable.ic_home_gonggao, ArticleListActivity.class, "5");
		HOME_GIRD.put("4", hg);

		hg = new HomeGridDTO("研报", R.drawable.ic_home_yanbao, ArticleListActivity.class, "7");
		childData = new ArrayList<>();
		childData.add(new DtzxGrid("统计分析", R.drawable.ic_2_tongji_fenxi, R.drawable.ic_2_tongji_fenxi,
				HOME_TYPE.YAN_BAO.Tjfx));
		childData.add(new DtzxGrid("专题报告", R.drawable.ic_2_zhuantibaogao, R.drawable.ic_2_zhuantibaogao,
				HOME_TYPE.YAN_BAO.Ztbg));
		hg.setChildData(childData);
		HOME_GIRD.put("6", hg);

		hg = new HomeGridDTO("普查", R.drawable.ic_home_pucha, ArticleListActivity.class, "3");
		childData = new ArrayList<>();
		childData.add(new DtzxGrid("人口普查", R.drawable.ic_2_renkoupucha, R.drawable.ic_2_renkoupucha, HOME_TYPE
				.PU_CHA.Rk));
		childData.add(new DtzxGrid("经济普查", R.drawable.ic_2_jingjipucha, R.drawable.ic_2_jingjipucha, HOME_TYPE
				.PU_CHA.Jj));
		childData.add(new DtzxGrid("农业普查", R.drawable.ic_2_nongyepucha, R.drawable.ic_2_nongyepucha, HOME_TYPE
				.PU_CHA.Ny));
		hg.setChildData(childData);
		HOME_GIRD.put("2", hg);

		hg = new HomeGridDTO("年鉴", R.drawable.ic_home_nianjian, ArticleListActivity.class, "4");
		HOME_GIRD.put("3", hg);

		hg = new HomeGridDTO("法规", R.drawable.ic_home_fagui, ArticleListActivity.class, "8");
		HOME_GIRD.put("7", hg);


		// Opens MyCollectActivity instead of an article list, and its five children carry the
		// GUAN_ZHU codes.
		hg = new HomeGridDTO("我的关注", R.drawable.ic_my_care, MyCollectActivity.class, "10");
		childData = new ArrayList<>();
		childData.add(new DtzxGrid("头条", R.drawable.ic_toutiao, R.drawable.ic_toutiao, HOME_TYPE.GUAN_ZHU.TouTiao));
		childData.add(new DtzxGrid("公告", R.drawable.ic_home_gonggao, R.drawable.ic_home_gonggao, HOME_TYPE.GUAN_ZHU
				.GongGao));
		childData.add(new DtzxGrid("资讯", R.drawable.ic_home_zixun, R.drawable.ic_home_zixun, HOME_TYPE.GUAN_ZHU
				.ZiXun));
		childData.add(new DtzxGrid("研报", R.drawable.ic_home_yanbao, R.drawable.ic_home_yanbao, HOME_TYPE.GUAN_ZHU
				.YanBao));
		childData.add(new DtzxGrid("法规", R.drawable.ic_home_fagui, R.drawable.ic_home_fagui, HOME_TYPE.GUAN_ZHU
				.FaGui));
		hg.setChildData(childData);
		HOME_GIRD.put("8", hg);

	}

	/**
	 * 表格数据字段
	 */
	public static final String[] ZbKey = {"val_2", "val_1", "val0", "val1", "val2", "val3", "val6", "val7", "val8",
			"val9", "val10",};
	/**
	 * A HashMap, so iterating it does not follow the ZbKey order; walk ZbKey to get the columns in
	 * order and use this map only for the header text.
	 */
	public static final Map<String, String> ZbInit = new HashMap<>();

	static {
		// ZbKey[0] ("val_2") is the indicator name column, followed by month, cumulative, change
		// %, unit and pinyin abbreviation.
		ZbInit.put(ZbKey[0], "指标名称");
		ZbInit.put(ZbKey[1], "本月");
		ZbInit.put(ZbKey[2], "累计");
		ZbInit.put(ZbKey[3], "增减%");
		ZbInit.put(ZbKey[4], "单位");
		ZbInit.put(ZbKey[5], "拼音简称");
		// The last five keys map to empty headers, so those columns have keys but no visible
		// title.
		ZbInit.put(ZbKey[6], "");
		ZbInit.put(ZbKey[7], "");
		ZbInit.put(ZbKey[8], "");
		ZbInit.put(ZbKey[9], "");
		ZbInit.put(ZbKey[10], "");
	}

	//下载状态
	public interface Download_State {
		//未下载
		String unDownload = "(未下载)";
		//下载中
		String downloading = "(下载中...)";
		//已下载
		String finishDownload = "(已下载)";
		//文件正在下载中
		String downloading_long = "文件正在下载中";
	}

}
