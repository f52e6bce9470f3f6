/*
 * Entity that xUtils maps to the table "DBSpeedHistory", one row per speed test record. Each
 * annotated field is a column of the same name, and the getters and setters let callers fill a row
 * before saving it and read it back after a query. It implements Serializable, so a record can be
 * put into a Bundle or an Intent extra whole.
 */
package com.brinedor.speed.db;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 具体功能描述:
 * 数据库-保存历史记录的实体类
 */

@Table(name = "DBSpeedHistory")
public class DBSpeedHistory implements Serializable {

    /**
     * Primary key column, because isId is true; rows are told apart by this value.
     */
    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "typename")
    private String typename;

    /**
     * The time and the three measurements are stored as text, so SQL ordering on these columns is
     * by characters, not by number, and callers must format and parse the values themselves.
     */
    @Column(name = "testtime")
    private String testtime;

    @Column(name = "download")
    private String download;

    @Column(name = "upload")
    private String upload;

    @Column(name = "delay")
    private String delay;

    @Column(name = "istestnow")
    private boolean istestnow;//标记是否是当前的那条测试

    @Column(name = "iswifi")
    private boolean iswifi;//标记是否是wifi的历史测试记录

    /**
     * Prints every column in one line, for logging.
     */
    @Override
    public String toString() {
        return "DBSpeedHistory{" +
                "id=" + id +
                ", typename='" + typename + '\'' +
                ", testtime='" + testtime + '\'' +
                ", download='" + download + '\'' +
                ", upload='" + upload + '\'' +
                ", delay='" + delay + '\'' +
                ", istestnow=" + istestnow +
                ", iswifi=" + iswifi +
                '}';
    }

    /**
     * Boolean accessors here are named after the field itself, not as getIswifi or isIswifi.
     */
    public boolean iswifi() {
        return iswifi;
    }

    public void setIswifi(boolean iswifi) {
        this.iswifi = iswifi;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getTesttime() {
        return testtime;
    }

    public void setTesttime(String testtime) {
        this.testtime = testtime;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public boolean istestnow() {
        return istestnow;
    }

    public void setIstestnow(boolean istestnow) {
        this.istestnow = istestnow;
    }

}
