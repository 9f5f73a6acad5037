/*
 * Maps the chain detail payload into nested beans: the outer class has one getter per section, and
 * each section is its own static class. Field names match the payload's snake_case keys, while the
 * outer getters use camelCase. Only TeamBean, NoticeListBean and ArticleListBean implement
 * Parcelable; the other beans cannot be put into a Bundle as they are.
 */
package com.ixratia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail page of a public chain: its coin quote, introduction, team, notices, activities, dapps
 * and latest articles. The lists stay null when the payload leaves them out.
 */
public class ChainDetailEntity {

    private ChainCoinBean                chain_coin;
    private IntroductionBean             introduction;
    /**
     * team and article_list are ArrayLists of Parcelable beans, the type
     * Bundle.putParcelableArrayList accepts, so they can be handed on directly.
     */
    private ArrayList<TeamBean>          team;
    /**
     * notice_list is a plain List, so passing the whole list through a Bundle needs a copy into an
     * ArrayList first; each item is Parcelable on its own.
     */
    private List<NoticeListBean>         notice_list;
    private ArrayList<ActivityBean>      activity;
    private List<DappBean>               dapp;
    private ArrayList<ArticleListBean>   article_list;

    /**
     * Each getter returns the held object itself, so a caller that changes a returned list or bean
     * changes this entity too.
     */
    public ChainCoinBean getChainCoin() {
        return chain_coin;
    }

    public IntroductionBean getIntroduction() {
        return introduction;
    }

    public ArrayList<TeamBean> getTeam() {
        return team;
    }

    public List<NoticeListBean> getNoticeList() {
        return notice_list;
    }

    public ArrayList<ActivityBean> getActivity() {
        return activity;
    }

    public List<DappBean> getDapp() {
        return dapp;
    }

    public ArrayList<ArticleListBean> getArticleList() {
        return article_list;
    }

    /**
     * Page header: the chain's name and icon plus the nested coin quote. get_coin stays null
     * unless the payload fills it, so check it before reading the quote.
     */
    public static class ChainCoinBean {
        private String      chain_name;
        private String      chain_icon;
        private GetCoinBean get_coin;

        public String getChain_name() {
            return chain_name;
        }

        public String getChain_icon() {
            return chain_icon;
        }

        public GetCoinBean getGet_coin() {
            return get_coin;
        }
    }

    /**
     * Quote of the chain's coin. status 1 marks a rise; volume_unit and cap_unit 1 mark amounts
     * given in units of ten thousand.
     */
    public static class GetCoinBean {
        /**
         * price, the two change values, volume and market_cap are Strings and must be parsed
         * before any arithmetic. For example, volume "12.5" with volume_unit 1 means 12.5 × 10,000
         * = 125,000.
         */
        private int    coin_id;
        private String name;
        private String symbol;
        private String price;
        private String change_volume;
        private String change_percent;
        private int    status;
        private String volume;
        private int    volume_unit;
        private String market_cap;
        private int    cap_unit;
        /**
         * An int, so a rank missing from the payload reads as 0.
         */
        private int    market_rank;

        public int getCoin_id() {
            return coin_id;
        }

        public String getName() {
            return name;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getPrice() {
            return price;
        }

        public String getChange_volume() {
            return change_volume;
        }

        public String getChange_percent() {
            return change_percent;
        }

        public int getStatus() {
            return status;
        }

        public String getVolume() {
            return volume;
        }

        public int getVolume_unit() {
            return volume_unit;
        }

        public String getMarket_cap() {
            return market_cap;
        }

        public int getCap_unit() {
            return cap_unit;
        }

        public int getMarket_rank() {
            return market_rank;
        }
    }

    /**
     * The introduction arrives only as a link, not as text.
     */
    public static class IntroductionBean {
        private String introduction_url;

        public String getIntroduction_url() {
            return introduction_url;
        }
    }

    /**
     * Same shape as DappBean except for the link field, which is activity_url here and app_url
     * there.
     */
    public static class ActivityBean {
        private int    id;
        private String title;
        private String img_url;
        private String activity_url;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getActivity_url() {
            return activity_url;
        }
    }

    public static class DappBean {
        private int    id;
        private String title;
        private String img_url;
        private String app_url;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getApp_url() {
            return app_url;
        }
    }

    /**
     * A team member; Parcelable because the team list travels in the arguments of the team page.
     */
    public static class TeamBean implements Parcelable {
        private String avatar;
        private String name;
        private String position;
        /**
         * This String field is separate from the outer team list, which has the same name.
         */
        private String team;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public String getTeam() {
            return team;
        }

        /**
         * 0 because no file descriptors are written to the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeString accepts null and readString returns it, so null fields come back as null
         * after a round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor.
            dest.writeString(this.avatar);
            dest.writeString(this.name);
            dest.writeString(this.position);
            dest.writeString(this.team);
        }

        /**
         * Declaring this constructor removes the implicit no-argument constructor, so TeamBean has
         * none.
         */
        protected TeamBean(Parcel in) {
            this.avatar = in.readString();
            this.name = in.readString();
            this.position = in.readString();
            this.team = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field by name when it reads the bean back;
         * renaming or removing it breaks unparcelling.
         */
        public static final Parcelable.Creator<TeamBean> CREATOR = new Parcelable.Creator<TeamBean>() {
            @Override
            public TeamBean createFromParcel(Parcel source) {
                return new TeamBean(source);
            }

            @Override
            public TeamBean[] newArray(int size) {
                // Only allocates; every slot is null until Parcel fills it.
                return new TeamBean[size];
            }
        };
    }

    /**
     * A chain notice; Parcelable because it travels in the arguments of the notice page.
     */
    public static class NoticeListBean implements Parcelable {
        private int    id;
        private String title;
        private String content;
        private String updated_at;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor.
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.updated_at);
        }

        protected NoticeListBean(Parcel in) {
            this.id = in.readInt();
            this.title = in.readString();
            this.content = in.readString();
            this.updated_at = in.readString();
        }

        /**
         * Looked up by name like the other CREATOR fields, so it must stay public, static and
         * named CREATOR.
         */
        public static final Parcelable.Creator<NoticeListBean> CREATOR = new Parcelable.Creator<NoticeListBean>() {
            @Override
            public NoticeListBean createFromParcel(Parcel source) {
                return new NoticeListBean(source);
            }

            @Override
            public NoticeListBean[] newArray(int size) {
                return new NoticeListBean[size];
            }
        };
    }

    /**
     * A latest article of the chain; Parcelable because the list travels in the arguments of the
     * article page.
     */
    public static class ArticleListBean implements Parcelable {
        /**
         * An int, so an article without an id in the payload reads as 0.
         */
        private int    article_id;
        private String title;
        private String img_url;
        private String updated_at;

        public int getArticle_id() {
            return article_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor.
            dest.writeInt(this.article_id);
            dest.writeString(this.title);
            dest.writeString(this.img_url);
            dest.writeString(this.updated_at);
        }

        protected ArticleListBean(Parcel in) {
            this.article_id = in.readInt();
            this.title = in.readString();
            this.img_url = in.readString();
            this.updated_at = in.readString();
        }

        public static final Parcelable.Creator<ArticleListBean> CREATOR = new Parcelable.Creator<ArticleListBean>() {
            @Override
            public ArticleListBean createFromParcel(Parcel source) {
                return new ArticleListBean(source);
            }

            @Override
            public ArticleListBean[] newArray(int size) {
                // Returns an array of size null entries for Parcel to fill.
                return new ArticleListBean[size];
            }
        };
    }
}
