package com.example.jcqmobilesystem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import com.example.jcqmobilesystem.utils.JcqHzbData;
import com.example.jcqmobilesystem.utils.JcqlgtData;
import com.example.jcqmobilesystem.utils.JcqysData;
import com.example.jcqmobilesystem.utils.ZProgressHUD;
import java.util.ArrayList;

@SuppressLint("HandlerLeak")public class ShujusActivity extends Activity {
	 
	private LinearLayout l1;
	private LinearLayout l2;
	
	private ZProgressHUD progressHUD;
	
	public static ArrayList <JcqysData> newDB;//数据库数据
	public static ArrayList <CGPoint>qsslgQDB;//启示率曲线Chart
	public static ArrayList <JcqHzbData>hzbDB;//回转表Chart
	public static ArrayList <JcqlgtData>slgtDB;//实录柱状图Chart
	public static String djlx="";//单机连锁类型，单机：1，连锁:2
	public static double hzMax=0.0;
	public static double wyMax=0.0,stmaxTime=0.0;//实录柱状图y轴最大值,实录柱状图表时间轴最大值
	private String wylx="0";
	//计算回转、维宽和时间的最大值
	private void gethzWyTimeMax(){
		 hzMax=0;wyMax=0;stmaxTime=0;
		double hz=0,wy=0,xcwy=0,sbtime=0;
		for (JcqHzbData hzbData:hzbDB){
			hz=Double.valueOf(hzbData.getStrkzhz());
			if (hz>hzMax)
				hzMax=hz;
            // Rows with "--" cumulative width are skipped for the width maximum. They are not
            // skipped for hz or time.
            if (!hzbData.getLjicj().equals("--"))
                if (djlx.equals("2") ){
                    xcwy=Double.valueOf(hzbData.getLjixc());
                    if (xcwy>wyMax)
                        wyMax=xcwy;

                    wy=Double.valueOf(hzbData.getLjisb());
                    if (wy>wyMax)
                        wyMax=wy;
                }
                else {
                    wy=Double.valueOf(hzbData.getLjicj());
                    if (wy>wyMax)
                        wyMax=wy;
                }


			sbtime=Double.valueOf(hzbData.getBjitime());
			if (sbtime>stmaxTime)
				stmaxTime=sbtime;
		}
		// Doubled to leave headroom on the time axis.
		stmaxTime=stmaxTime*2.0;
        // This maps the raw maximum to a tick step, which is then scaled by 1.2 below. For
        // example, 100 maps to 20 and then 24, and 400 maps to 400/1.2/5 ≈ 66.7 and then 80.
        // Values at or below 0 fall through to 0.5.
        if (wyMax > 360.0)
            wyMax = wyMax / 1.2 / 5.0;
        else if (wyMax >= 300.0 && wyMax < 360.0)
            wyMax = 60.0;
        else if (wyMax >= 240.0 && wyMax < 300.0)
            wyMax = 50.0;
        else if (wyMax >= 180.0 && wyMax < 240.0)
            wyMax = 40.0;
        else if (wyMax >= 150.0 && wyMax < 180.0)
            wyMax = 30.0;
        else if (wyMax >= 120.0 && wyMax < 150.0)
            wyMax = 25.0;
        else if (wyMax >= 90.0 && wyMax < 120.0)
            wyMax = 20.0;
        else if (wyMax >= 60.0 && wyMax < 90.0)
            wyMax = 15.0;
        else if (wyMax >= 54.0 && wyMax < 60.0)
            wyMax = 10.0;
        else if (wyMax >= 48.0 && wyMax < 54.0)
            wyMax = 9.0;
        else if (wyMax >= 42.0 && wyMax < 48.0)
            wyMax = 8.0;
        else if (wyMax >= 36.0 && wyMax < 42.0)
            wyMax = 7.0;
        else if (wyMax >= 30.0 && wyMax < 36.0)
            wyMax = 6.0;
        else if (wyMax >= 24.0 && wyMax < 30.0)
            wyMax = 5.0;
        else if (wyMax >= 18.0 && wyMax < 24.0)
            wyMax = 4.0;
        else if (wyMax >= 15.0 && wyMax < 18.0)
            wyMax = 3.0;
        else if (wyMax >= 12.0 && wyMax < 15.0)
            wyMax = 2.5;
        else if (wyMax >= 9.0 && wyMax < 12.0)
            wyMax = 2.0;
        else if (wyMax >= 6.0 && wyMax < 9.0)
            wyMax = 1.5;
        else if (wyMax >= 3.0 && wyMax < 6.0)
            wyMax = 1.0;
        else if (wyMax < 3.0)
            wyMax = 0.5;
		wyMax=wyMax*1.2;
	}

    /**
     * Shows the loading spinner, restarts the data request, and shows l1 in place of l2.
     */
    public void Reconnect(View view) {
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage("加载中...");
        progressHUD.setSpinnerType(0);
        progressHUD.show();// 设置要显示的内容，此时进度条也显示出来
        jbxxconnect();
        l1.setVisibility(View.VISIBLE);
        l2.setVisibility(View.GONE);
    }

    /**
     * Expects "HH:MM" and returns minutes since midnight. For example, "08:30" gives 510. An empty
     * string or "--:--" gives 0.
     */
    private int timeToMinutes(String shijian){
		if (shijian.isEmpty()||shijian.equals("--:--"))
			return 0;
		String shijian1=shijian.substring(0,2);
		String shijian2=shijian.substring(3,5);
		int zh=(Integer.parseInt(shijian1)*60+Integer.parseInt(shijian2));
		return zh;
	}
	@SuppressLint("DefaultLocale")
    private void yssjTohzb(){//原始数据转回转表数据
		double ljitime=0.0,ljitimebf=0.0,bjitime=0.0;
		double hz=0.0;
	    double wy=0.0,xcwy=0.0,sbwy=0.0,zdwy=0.0,zdwybf=0.0,wyqsbj=0.0,xcwyqsbj=0.0,sbwyqsbj=0.0;
		stmaxTime=0.0;
		String time="";
		String hzh="";
		int count=0;
		if(hzbDB.size()>0)hzbDB.clear();   //hzbDB,qsslgQDB,slgtDB全局变量
		if(qsslgQDB.size()>0)qsslgQDB.clear();
		if(slgtDB.size()>0)slgtDB.clear();
		// All three lists are static and shared with other screens. Clearing them first keeps a
		// rebuild from appending onto the previous run.
		for(int i=0;i<=newDB.size()-1;i++){
		
			JcqHzbData hzbdata= new JcqHzbData();
			JcqlgtData strkzhz= new JcqlgtData();
			CGPoint XAxisData= new CGPoint();
			if(!newDB.get(i).getTime().equals("--:--")&&i!=0){
				if(newDB.get(i-1).getTime().equals("--:--")){
					// 新时间段开始：以当前维宽作为基准
					time=newDB.get(i).getTime();//获取时间
					String[] str=time.split(":");
					if (str[0].length()!=2||str[1].length()!=2||Integer.parseInt(str[0])>23||Integer.parseInt(str[1])>60)
						return;
					timeToMinutes(time);
					// At the first timed row after a "--:--" row, the current widths become the
					// baselines. Later rows subtract these to get the per-segment change (bji*).
					// bjitime restarts at 0 for the new segment.
					sbwyqsbj=sbwy;xcwyqsbj=xcwy;wyqsbj=wy;
					bjitime=0;
				}else{
					ljitime=ljitimebf;
					zdwy=zdwybf;
				}
				// time still holds the previous row's time here and is reassigned just below. The
				// difference is the minutes elapsed since that row.
				double qstimebf=Double.valueOf(timeToMinutes(time));
				time=newDB.get(i).getTime();
				double countTime=Double.valueOf(timeToMinutes(time));
				// A backwards step is taken as passing midnight. For example, 23:50 to 00:10 gives
				// 10 - 1430 + 1440 = 20 minutes.
				if (countTime>=qstimebf)
					bjitime=bjitime+countTime-qstimebf;
				else bjitime=bjitime+countTime-qstimebf+60*24;

				double ljitimeNew=ljitime+bjitime;
				wy=Double.valueOf(newDB.get(i).getWypj());
				double wybj=wy-wyqsbj;
				xcwy=Double.valueOf(newDB.get(i).getXcwypj());
				double xcwytime=xcwy-xcwyqsbj;
				sbwy=Double.valueOf(newDB.get(i).getSbwypj());
				double sbxzwy=sbwy-sbwyqsbj;
				double zdwyNew=Double.valueOf(newDB.get(i).getZdwypj());
				double wyzdbf=zdwyNew-zdwy;

			    if(bjitime>=0){
					strkzhz.setStrkzhz(hzh);//回转
					strkzhz.setJs(String.valueOf(count));//进刀序号
					strkzhz.setTimejg(String.valueOf(bjitime));//进刀时间跨度
					strkzhz.setWy(newDB.get(i).getWypj());//进刀维宽
					strkzhz.setXcwy(newDB.get(i).getXcwypj());
					strkzhz.setSbwy(newDB.get(i).getSbwypj());
					slgtDB.add(strkzhz);//添加数据
				}
				// count is at least 1 by now and equals hzbDB.size() after an add. So slot is the
				// entry for the current turn.
				if(count<=hzbDB.size()) {
					int slot = count - 1;

					// The entry is overwritten on each timed row, so it ends up holding the last
					// row's cumulative and per-segment values.
					JcqHzbData hzbdb=hzbDB.get(slot);
					ljitimebf=ljitime;
					hzbdb.setBjitime(String.format("%.0f",bjitime));//本机分钟
					hzbdb.setLjitime(String.format("%.0f",ljitimeNew));//累积分钟
					if (wylx.equals("1")){
					    hzbdb.setBjicj(String.format("%.3f",wybj));
                        hzbdb.setBjixc(String.format("%.3f",xcwytime));
                        hzbdb.setBjisb(String.format("%.3f",sbxzwy));
                        hzbdb.setBjizd(String.format("%.3f",wyzdbf));
                        hzbdb.setLjicj(String.format("%.3f",wy));
                        hzbdb.setLjixc(String.format("%.3f",xcwy));
                        hzbdb.setLjisb(String.format("%.3f",sbwy));
                        hzbdb.setLjizd(String.format("%.3f",zdwyNew));
                    }else {
                        hzbdb.setBjicj(String.format("%.2f",wybj));
                        hzbdb.setBjixc(String.format("%.2f",xcwytime));
                        hzbdb.setBjisb(String.format("%.2f",sbxzwy));
                        hzbdb.setBjizd(String.format("%.2f",wyzdbf));
                        hzbdb.setLjicj(String.format("%.2f",wy));
                        hzbdb.setLjixc(String.format("%.2f",xcwy));
                        hzbdb.setLjisb(String.format("%.2f",sbwy));
                        hzbdb.setLjizd(String.format("%.2f",zdwyNew));
                    }
					hzbDB.set(slot,hzbdb);
					// The start-ratio point keeps x = current turn and takes y = latest cumulative
					// width.
					CGPoint data=qsslgQDB.get(slot);
					data.setX(hz);
					data.setY(wy);
					qsslgQDB.set(slot,data);
				}else{
					ljitimebf=ljitime;
				}
				ljitime=ljitimeNew;
				zdwybf=zdwy;
				zdwy=zdwyNew;
				
			}else{
				// hz is not parsed until after the entry is added. A non-numeric getHz() therefore
				// throws after hzbDB has grown.
				hzh = newDB.get(i).getHz();
				count++;
				hzbdata.setStrkzhz(hzh);
				hzbdata.setBjitime(String.format("%.0f",0.0));
				hzbdata.setLjitime(String.format("%.0f",ljitime));
                if (wylx.equals("1")){
                    hzbdata.setBjicj(String.format("%.3f",0.0));
                    hzbdata.setBjixc(String.format("%.3f",0.0));
                    hzbdata.setBjisb(String.format("%.3f",0.0));
                    hzbdata.setBjizd(String.format("%.3f",0.0));
                    // A new entry carries the previous cumulative widths forward, with zero
                    // per-segment change.
                    hzbdata.setLjicj(String.format("%.3f",wy));
                    hzbdata.setLjixc(String.format("%.3f",xcwy));
                    hzbdata.setLjisb(String.format("%.3f",sbwy));
                    hzbdata.setLjizd(String.format("%.3f",zdwy));
                }else {
                    hzbdata.setBjicj(String.format("%.2f",0.0));
                    hzbdata.setBjixc(String.format("%.2f",0.0));
                    hzbdata.setBjisb(String.format("%.2f",0.0));
                    hzbdata.setBjizd(String.format("%.2f",0.0));
                    hzbdata.setLjicj(String.format("%.2f",wy));
                    hzbdata.setLjixc(String.format("%.2f",xcwy));
                    hzbdata.setLjisb(String.format("%.2f",sbwy));
                    hzbdata.setLjizd(String.format("%.2f",zdwy));
                }
				hzbdata.setJs(String.valueOf(count));
				hzbDB.add(hzbdata);
				hz=Double.valueOf(hzh);
				double ljicj=Double.valueOf(hzbdata.getLjicj());
				XAxisData.setX(hz);
				XAxisData.setY(ljicj);
				qsslgQDB.add(XAxisData);//用于绘制启示率

				strkzhz.setStrkzhz(hzh);
				strkzhz.setJs(String.valueOf(count));
				strkzhz.setTimejg(String.valueOf(0.0));//进刀时间跨度
				// "--" is stored as "0" here so the bar chart can parse it. Xcwy and Sbwy are
				// copied unchanged.
				if (newDB.get(i).getWypj().equals("--"))
					strkzhz.setWy("0");
				else strkzhz.setWy(newDB.get(i).getWypj());//进刀维宽
				strkzhz.setXcwy(newDB.get(i).getXcwypj());
				strkzhz.setSbwy(newDB.get(i).getSbwypj());
				slgtDB.add(strkzhz);


				if(!newDB.get(i).getTime().equals("--:--")&&i==0){
					time=newDB.get(i).getTime();
                    String[] str=time.split(":");
					if (str[0].length()!=2||str[1].length()!=2||Integer.parseInt(str[0])>23||Integer.parseInt(str[1])>60)
						return;
					timeToMinutes(time);
					ljitimebf=ljitime;
					bjitime=0;
					ljitime=ljitime+0.0;
					zdwybf=zdwy;
					sbwyqsbj=sbwy;xcwyqsbj=xcwy;wyqsbj=wy;
				}else{
					bjitime=0;
				}
			}
		}
	}

}
