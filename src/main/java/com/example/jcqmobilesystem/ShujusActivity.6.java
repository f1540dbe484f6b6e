package com.example.jcqmobilesystem;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jcqmobilesystem.jc.ShuJuFile;
import com.example.jcqmobilesystem.utils.MyHScrollView;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShujusActivity extends Activity {

    private TextView txt_xhcs, txt_hz, txt_xs, txt_hz1, txt_xs1, txt_hz2, txt_xs2,
            txt_hz3, txt_xs3, txt_hz4, txt_xs4, txt_hz5, txt_xs5, txt_hz6,
            txt_xs6, txt_hz7, txt_xs7, txt_hz8, txt_xs8, txt_wy5, txt_wy6,
            txt_wy7, txt_wy8, txt_sbpj, txt_xcpj, txt_zdpj, txt_qjdxc;
    /**
     * Scratch colour for the row being bound; it is set on every non-14-field row before use.
     */
    private int red, green, blue;
    /**
     * One flag per bit of tongdao, recomputed for each mode "2" row.
     */
    private int wy[] = new int[8];
    /**
     * "1" shows the jack-stroke column; any other value hides it.
     */
    private String lxwykg = "0";
    private String qjdcsxc = "";

    RelativeLayout mHead;

    /**
     * Display mode shared across the app; "2" selects the alternate column set. It is compared
     * with equals, so it must never be null.
     */
    public static String djlx = "";

    /**
     * Channel bitmask; only the low eight bits are read.
     */
    public static int tongdao;

    /**
     * Shared static list; getView writes into element 12.
     */
    public static ArrayList<ShuJuFile> lst_db = new ArrayList<>();

    /**
     * One '|'-delimited string per list position; strLie holds the split fields of the row most
     * recently bound.
     */
    private String[] strHang, strLie;

    /**
     * Adapter for the data grid. Each row's horizontal scroller is slaved to the header scroller
     * in mHead. getItem and getItemId return placeholders, so the adapter cannot look items up. It
     * never sets getCount, id_row_layout or mInflater, so code outside this view must supply them.
     */
    public class MyAdapter extends BaseAdapter {
        int id_row_layout;

        LayoutInflater mInflater;

        /**
         * Holds every holder ever inflated; it only grows, and each holder stays reachable through
         * its scroll listener too.
         */
        public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();

        /**
         * Forwards the header's scroll offset to one row's scroller so the row columns line up
         * with the header.
         */
        class OnScrollChangedListenerImp implements
                MyHScrollView.OnScrollChangedListener {
            MyHScrollView mScrollViewArg;

            public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
                mScrollViewArg = scrollViewar;
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // smoothScrollTo animates, so a row may lag the header slightly during a fast
                // fling.
                mScrollViewArg.smoothScrollTo(l, t);
            }
        }

        class ViewHolder {
            HorizontalScrollView scrollView;
            TextView txt_num, txt_hz, txt_yy, txt_qjdxc, txt_time, txt_average,
                    txt_wy1, txt_wy2, txt_wy3, txt_wy4, txt_jstime, txt_xs,
                    txt_xginfo, txt_wy5, txt_wy6, txt_wy7, txt_wy8,
                    txt_timeinterval, txt_xcpj, txt_sbpj, txt_zdpj, txt_xhcs;
            TextView txt_hz1, txt_xs1, txt_hz2, txt_xs2, txt_hz3, txt_xs3,
                    txt_hz4, txt_xs4, txt_hz5, txt_xs5, txt_hz6, txt_xs6,
                    txt_hz7, txt_xs7, txt_hz8, txt_xs8;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only new rows are inflated and registered; a recycled convertView reuses its tagged
            // holder. Which fields are bound depends on djlx at inflate time, so switching djlx
            // while views exist leaves holders with null fields.
            ViewHolder holder = null;
            if (convertView == null) {
                // Inflation and listener registration run under the activity's monitor, which also
                // guards mHolderList.
                synchronized (ShujusActivity.this) {
                    convertView = mInflater.inflate(id_row_layout, null);

                    holder = new ViewHolder();

                    holder.scrollView = (MyHScrollView) convertView
                            .findViewById(R.id.horizontalScrollView1);

                    // Mode "2" binds the three pj columns instead of txt_average and the hz/xs
                    // pairs; any code using those for mode "2" holders hits null.
                    if (djlx.equals("2")) {
                        holder.txt_num = (TextView) convertView
                                .findViewById(R.id.txt_num);
                        holder.txt_xhcs = (TextView) convertView
                                .findViewById(R.id.txt_xhcs);
                        holder.txt_hz = (TextView) convertView
                                .findViewById(R.id.txt_hz);
                        holder.txt_yy = (TextView) convertView
                                .findViewById(R.id.txt_yy);
                        holder.txt_qjdxc = (TextView) convertView
                                .findViewById(R.id.txt_qjdxc);
                        holder.txt_time = (TextView) convertView
                                .findViewById(R.id.txt_time);
                        holder.txt_timeinterval = (TextView) convertView
                                .findViewById(R.id.txt_timeinterval);
                        holder.txt_xcpj = (TextView) convertView
                                .findViewById(R.id.txt_xcpj);
                        holder.txt_sbpj = (TextView) convertView
                                .findViewById(R.id.txt_sbpj);
                        holder.txt_zdpj = (TextView) convertView
                                .findViewById(R.id.txt_zdpj);

                        holder.txt_wy1 = (TextView) convertView
                                .findViewById(R.id.txt_wy1);
                        holder.txt_wy2 = (TextView) convertView
                                .findViewById(R.id.txt_wy2);
                        holder.txt_wy3 = (TextView) convertView
                                .findViewById(R.id.txt_wy3);
                        holder.txt_wy4 = (TextView) convertView
                                .findViewById(R.id.txt_wy4);
                        holder.txt_jstime = (TextView) convertView
                                .findViewById(R.id.txt_jstime);

                        holder.txt_xs = (TextView) convertView
                                .findViewById(R.id.txt_xs);

                        holder.txt_xginfo = (TextView) convertView
                                .findViewById(R.id.txt_xginfo);
                        holder.txt_wy5 = (TextView) convertView
                                .findViewById(R.id.txt_wy5);
                        holder.txt_wy6 = (TextView) convertView
                                .findViewById(R.id.txt_wy6);
                        holder.txt_wy7 = (TextView) convertView
                                .findViewById(R.id.txt_wy7);
                        holder.txt_wy8 = (TextView) convertView
                                .findViewById(R.id.txt_wy8);

                    } else {
                        holder.txt_num = (TextView) convertView
                                .findViewById(R.id.txt_num);
                        holder.txt_xhcs = (TextView) convertView
                                .findViewById(R.id.txt_xhcs);
                        holder.txt_hz = (TextView) convertView
                                .findViewById(R.id.txt_hz);
                        holder.txt_yy = (TextView) convertView
                                .findViewById(R.id.txt_yy);
                        holder.txt_qjdxc = (TextView) convertView
                                .findViewById(R.id.txt_qjdxc);
                        holder.txt_time = (TextView) convertView
                                .findViewById(R.id.txt_time);
                        holder.txt_timeinterval = (TextView) convertView
                                .findViewById(R.id.txt_timeinterval);
                        holder.txt_average = (TextView) convertView
                                .findViewById(R.id.txt_average);

                        holder.txt_wy1 = (TextView) convertView
                                .findViewById(R.id.txt_wy1);
                        holder.txt_wy2 = (TextView) convertView
                                .findViewById(R.id.txt_wy2);
                        holder.txt_wy3 = (TextView) convertView
                                .findViewById(R.id.txt_wy3);
                        holder.txt_wy4 = (TextView) convertView
                                .findViewById(R.id.txt_wy4);
                        holder.txt_jstime = (TextView) convertView
                                .findViewById(R.id.txt_jstime);
                        holder.txt_xs = (TextView) convertView
                                .findViewById(R.id.txt_xs);
                        holder.txt_xginfo = (TextView) convertView
                                .findViewById(R.id.txt_xginfo);
                        holder.txt_wy5 = (TextView) convertView
                                .findViewById(R.id.txt_wy5);
                        holder.txt_wy6 = (TextView) convertView
                                .findViewById(R.id.txt_wy6);
                        holder.txt_wy7 = (TextView) convertView
                                .findViewById(R.id.txt_wy7);
                        holder.txt_wy8 = (TextView) convertView
                                .findViewById(R.id.txt_wy8);

                        holder.txt_hz1 = (TextView) convertView
                                .findViewById(R.id.txt_hz1);
                        holder.txt_hz2 = (TextView) convertView
                                .findViewById(R.id.txt_hz2);
                        holder.txt_hz3 = (TextView) convertView
                                .findViewById(R.id.txt_hz3);
                        holder.txt_hz4 = (TextView) convertView
                                .findViewById(R.id.txt_hz4);
                        holder.txt_hz5 = (TextView) convertView
                                .findViewById(R.id.txt_hz5);
                        holder.txt_hz6 = (TextView) convertView
                                .findViewById(R.id.txt_hz6);
                        holder.txt_hz7 = (TextView) convertView
                                .findViewById(R.id.txt_hz7);
                        holder.txt_hz8 = (TextView) convertView
                                .findViewById(R.id.txt_hz8);

                        holder.txt_xs1 = (TextView) convertView
                                .findViewById(R.id.txt_xs1);
                        holder.txt_xs2 = (TextView) convertView
                                .findViewById(R.id.txt_xs2);
                        holder.txt_xs3 = (TextView) convertView
                                .findViewById(R.id.txt_xs3);
                        holder.txt_xs4 = (TextView) convertView
                                .findViewById(R.id.txt_xs4);
                        holder.txt_xs5 = (TextView) convertView
                                .findViewById(R.id.txt_xs5);
                        holder.txt_xs6 = (TextView) convertView
                                .findViewById(R.id.txt_xs6);
                        holder.txt_xs7 = (TextView) convertView
                                .findViewById(R.id.txt_xs7);
                        holder.txt_xs8 = (TextView) convertView
                                .findViewById(R.id.txt_xs8);
                    }

                    // Keep the row's horizontal scroll in step with the header
                    ((MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1))
                            .AddOnScrollChangedListener(new OnScrollChangedListenerImp(
                                    (MyHScrollView) holder.scrollView));

                    // The tag is the only link from a recycled view back to its holder.
                    convertView.setTag(holder);

                    // Each new row also leaves a listener on the header scroller that is never
                    // removed.
                    mHolderList.add(holder);
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each row string in strHang is split on '|' (escaped because split takes a regex);
            // strLie is a shared field, so it holds only the row being bound and is overwritten on
            // every getView call.
            strLie = strHang[position].split("\\|");
            holder.txt_num.setText((position + 1) + "");

            // A row with exactly 14 fields takes the short path: the label comes from field 0 and
            // the background alternates by list position. Every later read of strLie[12], [1],
            // [2]..[9] still assumes at least 14 fields, so a shorter row throws
            // ArrayIndexOutOfBoundsException.
            if (strLie.length == 14) {
                holder.txt_hz.setText(strLie[0].trim());
                if (position % 2 == 0) {
                    convertView.setBackgroundColor(Color.parseColor("#b3FFFFFF"));
                } else {
                    convertView.setBackgroundColor(Color.parseColor("#b3F2F2F2"));
                }
            } else {
                // Rows that are not 14 fields long must carry at least 17 fields (indices 14, 15
                // and 16 are read unconditionally); field 14 replaces field 0 as the label.
                holder.txt_hz.setText(strLie[14].trim());
                // Field 15 picks the text colour for the whole row: "0" gives RGB(65,105,225),
                // anything else gives RGB(80,80,80).
                if (strLie[15].trim().equals("0")) {
                    red = 65;
                    green = 105;
                    blue = 225;
                } else {
                    red = 80;
                    green = 80;
                    blue = 80;
                }

                if (djlx.equals("2")) {
                    holder.txt_num.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_hz.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_yy.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_qjdxc.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_time.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_timeinterval.setTextColor(Color.rgb(red,
                            green, blue));

                    holder.txt_xcpj.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_sbpj.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_zdpj.setTextColor(Color.rgb(red,
                            green, blue));

                    holder.txt_wy1.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy2.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy3.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy4.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_jstime.setTextColor(Color.rgb(
                            red, green, blue));

                    holder.txt_xs.setTextColor(Color.rgb(red,
                            green, blue));

                    holder.txt_xginfo.setTextColor(Color.rgb(
                            red, green, blue));
                    holder.txt_wy5.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy6.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy7.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy8.setTextColor(Color.rgb(red,
                            green, blue));
                } else {
                    holder.txt_num.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_xhcs.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_hz.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_yy.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_qjdxc.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_time.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_timeinterval.setTextColor(Color.rgb(
                            red, green, blue));
                    holder.txt_average.setTextColor(Color.rgb(red,
                            green, blue));

                    holder.txt_wy1.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy2.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy3.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy4.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_jstime.setTextColor(Color.rgb(
                            red, green, blue));

                    holder.txt_xs.setTextColor(Color.rgb(red,
                            green, blue));

                    holder.txt_xginfo.setTextColor(Color.rgb(
                            red, green, blue));
                    holder.txt_wy5.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy6.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy7.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy8.setTextColor(Color.rgb(red,
                            green, blue));

                    holder.txt_hz1.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_hz2.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_hz3.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_hz4.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_hz5.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_hz6.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_hz7.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_hz8.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_xs1.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_xs2.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_xs3.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_xs4.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_xs5.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_xs6.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_xs7.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_xs8.setTextColor(Color.rgb(red,
                            green, blue));
                }

                // Field 16 must parse as an integer or this throws NumberFormatException; its
                // parity, not the list position, picks the two-tone background so rows sharing a
                // value keep one shade.
                if (Integer.parseInt(strLie[16].trim()) % 2 == 0) {
                    convertView.setBackgroundColor(Color
                            .parseColor("#D9D9D9"));
                } else {
                    convertView.setBackgroundColor(Color
                            .parseColor("#F2F2F2"));
                }

                // Fields 17..24 are read as a block, so any row longer than 17 fields must have at
                // least 25.
                if (strLie.length > 17) {
                    // Fields 21..24 act as flags for the values in fields 17..20; a flag of "0" or
                    // empty means "no value". When all four flags are unset the fourth to eighth
                    // columns collapse.
                    if ((strLie[21].trim().equals("0")
                            || strLie[21].trim().equals(""))
                            && (strLie[22].trim().equals("0")
                            || strLie[22].trim().equals(""))
                            && (strLie[23].trim().equals("0")
                            || strLie[23].trim().equals(""))
                            && (strLie[24].trim().equals("0")
                            || strLie[24].trim().equals(""))) {
                        // In mode "2" the columns stay visible with "--" placeholders so the fixed
                        // layout keeps its width; in other modes both the header cells and the row
                        // cells are hidden.
                        if (djlx.equals("2")) {
                            txt_wy5.setVisibility(View.VISIBLE);
                            holder.txt_wy5.setVisibility(View.VISIBLE);
                            txt_wy6.setVisibility(View.VISIBLE);
                            holder.txt_wy6.setVisibility(View.VISIBLE);
                            txt_wy7.setVisibility(View.VISIBLE);
                            holder.txt_wy7.setVisibility(View.VISIBLE);
                            txt_wy8.setVisibility(View.VISIBLE);
                            holder.txt_wy8.setVisibility(View.VISIBLE);

                            holder.txt_wy5.setText("--");
                            holder.txt_wy5.setGravity(Gravity.CENTER_HORIZONTAL);
                            holder.txt_wy6.setText("--");
                            holder.txt_wy6.setGravity(Gravity.CENTER_HORIZONTAL);
                            holder.txt_wy7.setText("--");
                            holder.txt_wy7.setGravity(Gravity.CENTER_HORIZONTAL);
                            holder.txt_wy8.setText("--");
                            holder.txt_wy8.setGravity(Gravity.CENTER_HORIZONTAL);

                        } else {
                            // The header views are shared by all rows, so the last row bound
                            // decides whether the header column is shown; a row hiding the column
                            // hides it for every row.
                            txt_wy5.setVisibility(View.GONE);
                            holder.txt_wy5.setVisibility(View.GONE);
                            txt_wy6.setVisibility(View.GONE);
                            holder.txt_wy6.setVisibility(View.GONE);
                            txt_wy7.setVisibility(View.GONE);
                            holder.txt_wy7.setVisibility(View.GONE);
                            txt_wy8.setVisibility(View.GONE);
                            holder.txt_wy8.setVisibility(View.GONE);
                        }
                    } else {
                        // At least one flag is set, so all four columns show; each cell shows its
                        // value from fields 17..20 only when its own flag in 21..24 is set, else
                        // "--".
                        txt_wy5.setVisibility(View.VISIBLE);
                        holder.txt_wy5.setVisibility(View.VISIBLE);
                        txt_wy6.setVisibility(View.VISIBLE);
                        holder.txt_wy6.setVisibility(View.VISIBLE);
                        txt_wy7.setVisibility(View.VISIBLE);
                        holder.txt_wy7.setVisibility(View.VISIBLE);
                        txt_wy8.setVisibility(View.VISIBLE);
                        holder.txt_wy8.setVisibility(View.VISIBLE);

                        if (strLie[21].trim().equals("0")
                                || strLie[21].trim().equals("")) {
                            holder.txt_wy5.setText("--");
                            holder.txt_wy5.setGravity(Gravity.CENTER_HORIZONTAL);
                        } else {
                            holder.txt_wy5.setText(strLie[17].trim());
                            holder.txt_wy5.setGravity(Gravity.CENTER_HORIZONTAL);
                        }
                        if (strLie[22].trim().equals("0")
                                || strLie[22].trim().equals("")) {
                            holder.txt_wy6.setText("--");
                            holder.txt_wy6.setGravity(Gravity.CENTER_HORIZONTAL);
                        } else {
                            holder.txt_wy6.setText(strLie[18].trim());
                            holder.txt_wy6.setGravity(Gravity.CENTER_HORIZONTAL);
                        }
                        if (strLie[23].trim().equals("0")
                                || strLie[23].trim().equals("")) {
                            holder.txt_wy7.setText("--");
                            holder.txt_wy7.setGravity(Gravity.CENTER_HORIZONTAL);
                        } else {
                            holder.txt_wy7.setText(strLie[19].trim());
                            holder.txt_wy7.setGravity(Gravity.CENTER_HORIZONTAL);
                        }
                        if (strLie[24].trim().equals("0")
                                || strLie[24].trim().equals("")) {
                            holder.txt_wy8.setText("--");
                            holder.txt_wy8.setGravity(Gravity.CENTER_HORIZONTAL);
                        } else {
                            holder.txt_wy8.setText(strLie[20].trim());
                            holder.txt_wy8.setGravity(Gravity.CENTER_HORIZONTAL);
                        }

                    }
                    // The eight hz/xs column pairs exist only in the non-"2" layout; in mode "2"
                    // their holder fields are never bound and stay null.
                    if (!djlx.equals("2")) {
                        // Fields 25..40 are read as a block, so a row longer than 25 fields must
                        // have at least 41. Fields 25..32 are labels paired with values 33..40.
                        if (strLie.length > 25) {
                            // A pair is hidden when its value field is empty or the literal
                            // "-100"; otherwise the label from field n and the value from field
                            // n+8 are shown (for example fields 25 and 33).
                            if (strLie[33].trim().equals("")
                                    || strLie[33].trim().equals("-100")) {
                                txt_hz1.setVisibility(View.GONE);
                                holder.txt_hz1.setVisibility(View.GONE);
                                txt_xs1.setVisibility(View.GONE);
                                holder.txt_xs1.setVisibility(View.GONE);
                            } else {
                                txt_hz1.setVisibility(View.VISIBLE);
                                holder.txt_hz1.setVisibility(View.VISIBLE);
                                holder.txt_hz1.setText(strLie[25].trim());
                                holder.txt_hz1.setGravity(Gravity.CENTER_HORIZONTAL);
                                txt_xs1.setVisibility(View.VISIBLE);
                                holder.txt_xs1.setVisibility(View.VISIBLE);
                                holder.txt_xs1.setText(strLie[33].trim());
                                holder.txt_xs1.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                            if (strLie[34].trim().equals("")
                                    || strLie[34].trim().equals("-100")) {
                                txt_hz2.setVisibility(View.GONE);
                                holder.txt_hz2.setVisibility(View.GONE);
                                txt_xs2.setVisibility(View.GONE);
                                holder.txt_xs2.setVisibility(View.GONE);
                            } else {
                                txt_hz2.setVisibility(View.VISIBLE);
                                holder.txt_hz2.setVisibility(View.VISIBLE);
                                holder.txt_hz2.setText(strLie[26].trim());
                                holder.txt_hz2.setGravity(Gravity.CENTER_HORIZONTAL);
                                txt_xs2.setVisibility(View.VISIBLE);
                                holder.txt_xs2.setVisibility(View.VISIBLE);
                                holder.txt_xs2.setText(strLie[34].trim());
                                holder.txt_xs2.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                            if (strLie[35].trim().equals("")
                                    || strLie[35].trim().equals("-100")) {
                                txt_hz3.setVisibility(View.GONE);
                                holder.txt_hz3.setVisibility(View.GONE);
                                txt_xs3.setVisibility(View.GONE);
                                holder.txt_xs3.setVisibility(View.GONE);
                            } else {
                                txt_hz3.setVisibility(View.VISIBLE);
                                holder.txt_hz3.setVisibility(View.VISIBLE);
                                holder.txt_hz3.setText(strLie[27].trim());
                                holder.txt_hz3.setGravity(Gravity.CENTER_HORIZONTAL);
                                txt_xs3.setVisibility(View.VISIBLE);
                                holder.txt_xs3.setVisibility(View.VISIBLE);
                                holder.txt_xs3.setText(strLie[35].trim());
                                holder.txt_xs3.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                            if (strLie[36].trim().equals("")
                                    || strLie[36].trim().equals("-100")) {
                                txt_hz4.setVisibility(View.GONE);
                                holder.txt_hz4.setVisibility(View.GONE);
                                txt_xs4.setVisibility(View.GONE);
                                holder.txt_xs4.setVisibility(View.GONE);
                            } else {
                                txt_hz4.setVisibility(View.VISIBLE);
                                holder.txt_hz4.setVisibility(View.VISIBLE);
                                holder.txt_hz4.setText(strLie[28].trim());
                                holder.txt_hz4.setGravity(Gravity.CENTER_HORIZONTAL);
                                txt_xs4.setVisibility(View.VISIBLE);
                                holder.txt_xs4.setVisibility(View.VISIBLE);
                                holder.txt_xs4.setText(strLie[36].trim());
                                holder.txt_xs4.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                            if (strLie[37].trim().equals("")
                                    || strLie[37].trim().equals("-100")) {
                                txt_hz5.setVisibility(View.GONE);
                                holder.txt_hz5.setVisibility(View.GONE);
                                txt_xs5.setVisibility(View.GONE);
                                holder.txt_xs5.setVisibility(View.GONE);
                            } else {
                                txt_hz5.setVisibility(View.VISIBLE);
                                holder.txt_hz5.setVisibility(View.VISIBLE);
                                holder.txt_hz5.setText(strLie[29].trim());
                                holder.txt_hz5.setGravity(Gravity.CENTER_HORIZONTAL);
                                txt_xs5.setVisibility(View.VISIBLE);
                                holder.txt_xs5.setVisibility(View.VISIBLE);
                                holder.txt_xs5.setText(strLie[37].trim());
                                holder.txt_xs5.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                            if (strLie[38].trim().equals("")
                                    || strLie[38].trim().equals("-100")) {
                                txt_hz6.setVisibility(View.GONE);
                                holder.txt_hz6.setVisibility(View.GONE);
                                txt_xs6.setVisibility(View.GONE);
                                holder.txt_xs6.setVisibility(View.GONE);
                            } else {
                                txt_hz6.setVisibility(View.VISIBLE);
                                holder.txt_hz6.setVisibility(View.VISIBLE);
                                holder.txt_hz6.setText(strLie[30].trim());
                                holder.txt_hz6.setGravity(Gravity.CENTER_HORIZONTAL);
                                txt_xs6.setVisibility(View.VISIBLE);
                                holder.txt_xs6.setVisibility(View.VISIBLE);
                                holder.txt_xs6.setText(strLie[38].trim());
                                holder.txt_xs6.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                            if (strLie[39].trim().equals("")
                                    || strLie[39].trim().equals("-100")) {
                                txt_hz7.setVisibility(View.GONE);
                                holder.txt_hz7.setVisibility(View.GONE);
                                txt_xs7.setVisibility(View.GONE);
                                holder.txt_xs7.setVisibility(View.GONE);
                            } else {
                                txt_hz7.setVisibility(View.VISIBLE);
                                holder.txt_hz7.setVisibility(View.VISIBLE);
                                holder.txt_hz7.setText(strLie[31].trim());
                                holder.txt_hz7.setGravity(Gravity.CENTER_HORIZONTAL);
                                txt_xs7.setVisibility(View.VISIBLE);
                                holder.txt_xs7.setVisibility(View.VISIBLE);
                                holder.txt_xs7.setText(strLie[39].trim());
                                holder.txt_xs7.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                            if (strLie[40].trim().equals("")
                                    || strLie[40].trim().equals("-100")) {
                                txt_hz8.setVisibility(View.GONE);
                                holder.txt_hz8.setVisibility(View.GONE);
                                txt_xs8.setVisibility(View.GONE);
                                holder.txt_xs8.setVisibility(View.GONE);
                            } else {
                                txt_hz8.setVisibility(View.VISIBLE);
                                holder.txt_hz8.setVisibility(View.VISIBLE);
                                holder.txt_hz8.setText(strLie[32].trim());
                                holder.txt_hz8.setGravity(Gravity.CENTER_HORIZONTAL);
                                txt_xs8.setVisibility(View.VISIBLE);
                                holder.txt_xs8.setVisibility(View.VISIBLE);
                                holder.txt_xs8.setText(strLie[40].trim());
                                holder.txt_xs8.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                            // If any of the eight values 33..40 is present, the single xs column
                            // gives way to the per-pair columns; it is shown, with field 8, only
                            // when all eight are absent.
                            if ((!strLie[33].trim().equals("") && !strLie[33]
                                    .trim().equals("-100"))
                                    || (!strLie[34].trim().equals("") && !strLie[34]
                                    .trim().equals("-100"))
                                    || (!strLie[35].trim().equals("") && !strLie[35]
                                    .trim().equals("-100"))
                                    || (!strLie[36].trim().equals("") && !strLie[36]
                                    .trim().equals("-100"))
                                    || (!strLie[37].trim().equals("") && !strLie[37]
                                    .trim().equals("-100"))
                                    || (!strLie[38].trim().equals("") && !strLie[38]
                                    .trim().equals("-100"))
                                    || (!strLie[39].trim().equals("") && !strLie[39]
                                    .trim().equals("-100"))
                                    || (!strLie[40].trim().equals("") && !strLie[40]
                                    .trim().equals("-100"))) {
                                txt_xs.setVisibility(View.GONE);
                                holder.txt_xs.setVisibility(View.GONE);
                                // This writes to element 12 of the shared static list, so lst_db
                                // must hold at least 13 entries whenever such a row is bound, or
                                // get(12) throws IndexOutOfBoundsException.
                                lst_db.get(12).setHsinfo1("503CS");
                            } else {
                                txt_xs.setVisibility(View.VISIBLE);
                                holder.txt_xs.setVisibility(View.VISIBLE);
                                holder.txt_xs.setText(strLie[8].trim());
                                holder.txt_xs
                                        .setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                        }
                    }
                }
            }
            // 设置千斤顶行程这列
            if (lxwykg.equals("1")) {
                holder.txt_qjdxc.setVisibility(View.VISIBLE);
                // The jack-stroke column needs at least 57 fields when lxwykg is "1". The sentinel
                // "nothing" is compared without trimming, so " nothing" is shown as text.
                if (strLie[56].equals("nothing")) {
                    holder.txt_qjdxc.setText("");
                } else {
                    holder.txt_qjdxc.setText(strLie[56].trim());
                }

                // A non-empty qjdcsxc switches the shared header caption between the two stroke
                // labels.
                if (qjdcsxc.length() > 0) {
                    txt_qjdxc.setText("千斤顶\n" + "实际行程(mm)");
                } else {
                    txt_qjdxc.setText("千斤顶\n" + "工作行程(mm)");
                }
                txt_qjdxc.setVisibility(View.VISIBLE);
            } else {
                holder.txt_qjdxc.setVisibility(View.GONE);
                txt_qjdxc.setVisibility(View.GONE);
            }
            holder.txt_yy.setText(strLie[12].trim());
            holder.txt_time.setText(strLie[1].trim());
            // The first row and rows with no time get "--" because there is no earlier timestamp
            // to subtract from.
            if (strLie[1].trim().equals("--:--") || position == 0) {
                holder.txt_timeinterval.setText("--");
            } else {
                // A previous row with no time counts as a zero gap, not a missing one. The
                // previous row is split again here because strLie holds only the current row.
                if (strHang[position - 1].split("\\|")[1].trim().equals("--:--")
                        || strHang[position - 1].split("\\|")[1].trim()
                        .equals("")) {
                    holder.txt_timeinterval.setText("0");
                } else {
                    // Minutes since the previous row, wrapping past midnight
                    String starTime = strHang[position - 1].split("\\|")[1]
                            .trim();
                    String endTime = strLie[1].trim();
                    // Times must be in "HH:mm" form: characters 0-1 are hours, 3-4 are minutes,
                    // and anything else throws NumberFormatException or
                    // StringIndexOutOfBoundsException.
                    int starraw = Integer.parseInt(starTime.substring(0, 2))
                            * 60
                            + Integer.parseInt(starTime.substring(3, 5));
                    int endraw = Integer.parseInt(endTime.substring(0, 2)) * 60
                            + Integer.parseInt(endTime.substring(3, 5));
                    // A smaller end time is taken as the next day: 23:50 to 00:10 gives 10 + 1440
                    // - 1430 = 20 minutes. Gaps of a day or more cannot be expressed.
                    if (endraw < starraw) {
                        endraw += 1440;
                    }
                    int timeinterval = endraw - starraw;
                    holder.txt_timeinterval.setText(String.valueOf(timeinterval));
                }
            }

            if (djlx.equals("2")) {
                // The "--:--" check here is untrimmed, unlike the trimmed check above, so a padded
                // time falls through to the numeric path.
                if (strLie[1].equals("--:--")) {
                    holder.txt_xcpj.setText("--:--");
                    holder.txt_sbpj.setText("--:--");
                    holder.txt_zdpj.setText("--:--");
                } else {
                    // Each low bit of tongdao turns one channel on in wy: bit 0x01 sets wy[0], and
                    // so on up to 0x80 for wy[7]. Only wy[0]..wy[5] feed the averages below.
                    if ((tongdao & 0x01) == 0x01) {
                        wy[0] = 1;
                    } else {
                        wy[0] = 0;
                    }
                    if ((tongdao & 0x02) == 0x02) {
                        wy[1] = 1;
                    } else {
                        wy[1] = 0;
                    }
                    if ((tongdao & 0x04) == 0x04) {
                        wy[2] = 1;
                    } else {
                        wy[2] = 0;
                    }
                    if ((tongdao & 0x08) == 0x08) {
                        wy[3] = 1;
                    } else {
                        wy[3] = 0;
                    }
                    if ((tongdao & 0x10) == 0x10) {
                        wy[4] = 1;
                    } else {
                        wy[4] = 0;
                    }
                    if ((tongdao & 0x20) == 0x20) {
                        wy[5] = 1;
                    } else {
                        wy[5] = 0;
                    }
                    if ((tongdao & 0x40) == 0x40) {
                        wy[6] = 1;
                    } else {
                        wy[6] = 0;
                    }
                    if ((tongdao & 0x80) == 0x80) {
                        wy[7] = 1;
                    } else {
                        wy[7] = 0;
                    }

                    // The average divides by the number of active channels, not by two. If both
                    // channels are off, "0.00" is shown rather than dividing by zero. Example:
                    // fields 2=3.0 and 3=5.0 with only bit 0x01 set give 8.0/1 = 8.00.
                    if ((wy[0] + wy[1]) == 0) {
                        holder.txt_xcpj.setText("0.00");
                    } else {
                        // The fields are parsed untrimmed; Float.parseFloat ignores surrounding
                        // whitespace, but an empty or "--" field throws NumberFormatException.
                        // DecimalFormat adds grouping, so 1234.5 shows as "1,234.50".
                        holder.txt_xcpj
                                .setText(new DecimalFormat("#,##0.00")
                                        .format(my_round(
                                                ((Float.parseFloat(strLie[2])
                                                        + Float.parseFloat(strLie[3])) / (float) (wy[0] + wy[1])),
                                                2)));
                    }
                    if ((wy[2] + wy[3]) == 0) {
                        holder.txt_sbpj.setText("0.00");
                    } else {
                        holder.txt_sbpj
                                .setText(new DecimalFormat("#,##0.00")
                                        .format(my_round(
                                                ((Float.parseFloat(strLie[4])
                                                        + Float.parseFloat(strLie[5])) / (float) (wy[2] + wy[3])),
                                                2)));
                    }

                    if ((wy[4] + wy[5]) == 0) {
                        holder.txt_zdpj.setText("0.00");

                    } else {
                        // This average reads fields 17 and 18, so mode "2" rows with a real time
                        // need at least 19 fields.
                        holder.txt_zdpj
                                .setText(new DecimalFormat("#,##0.00")
                                        .format(my_round(
                                                ((Float.parseFloat(strLie[17])
                                                        + Float.parseFloat(strLie[18])) / (float) (wy[4] + wy[5])),
                                                2)));
                    }
                }
            } else {
                holder.txt_average.setText(strLie[6].trim());

                // A loop-count value is shown only when the row has more than 50 fields and field
                // 50 is not the untrimmed "nothing"; otherwise that cell is hidden.
                if (strLie.length > 50) {
                    if (strLie[50].equals("nothing")) {
                        holder.txt_xhcs.setVisibility(View.GONE);
                        txt_xhcs.setVisibility(View.GONE);
                    } else {
                        holder.txt_xhcs.setVisibility(View.VISIBLE);
                        txt_xhcs.setVisibility(View.VISIBLE);
                        holder.txt_xhcs.setText(strLie[50]);
                    }
                } else {
                    // Short rows hide the cell but leave the shared header as the previous row set
                    // it.
                    holder.txt_xhcs.setVisibility(View.GONE);
                }
            }
            // These fields are written for every row, so a recycled view never keeps text from an
            // earlier row.
            holder.txt_wy1.setText(strLie[2].trim());
            holder.txt_wy2.setText(strLie[3].trim());
            holder.txt_wy3.setText(strLie[4].trim());
            holder.txt_wy4.setText(strLie[5].trim());
            holder.txt_jstime.setText(strLie[7].trim());
            // This overwrites the xs cell with field 8 on every row, even where it was hidden
            // above; only its visibility carries over from the per-pair logic.
            holder.txt_xs.setText(strLie[8].trim());
            holder.txt_xginfo.setText(strLie[9].trim());
            holder.txt_num.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_hz.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_yy.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_time.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_timeinterval.setGravity(Gravity.CENTER_HORIZONTAL);

            if (djlx.equals("2")) {
                holder.txt_xcpj.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.txt_sbpj.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.txt_zdpj.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                holder.txt_average.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            holder.txt_wy1.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_wy2.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_wy3.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_wy4.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_jstime.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_xs.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_xginfo.setGravity(Gravity.CENTER_HORIZONTAL);
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * Relays touches from the list to the header scroller so that dragging the rows also scrolls
     * the column headings.
     */
    class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            ((HorizontalScrollView) mHead.findViewById(R.id.horizontalScrollView1))
                    .onTouchEvent(event);
            // Returning false lets the touched view still handle the event itself, so the list
            // keeps scrolling vertically.
            return false;
        }
    }

}
