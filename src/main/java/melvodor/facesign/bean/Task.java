/*
 * Holds one signing task as a flat record: it maps to table t_task through @Table and @Column,
 * Gson fills it from JSON, and Android passes it between components as a Parcelable. writeToParcel
 * and the Parcel constructor form a pair. The writer emits the fields in declaration order and the
 * constructor reads them back in exactly that order, so any field added, removed or moved must
 * change both methods the same way. Dates travel as epoch milliseconds with -1 for null, the
 * result enum travels as its ordinal with -1 for null, and the boolean travels as one byte. The
 * remaining members are plain accessors that perform no checks.
 */
package melvodor.facesign.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasarel.http.bean.ResultCode;
import com.drasarel.xutils.db.annotation.Column;
import com.drasarel.xutils.db.annotation.Table;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

@Table(name = "t_task")
public class Task implements Parcelable {

    /**
     * An object built with the no-argument constructor starts with FAIL here. The Parcel
     * constructor overwrites it with whatever the sender wrote, and that can be null if the sender
     * held null.
     */
    private ResultCode result = ResultCode.FAIL;
    private boolean success;
    private String comment;

    @Column(name = "creationTime")
    private Date creationTime; // 创建时间

    /**
     * isId makes this field the primary key, and its column is named id rather than taskCode, so
     * table queries on the key must use the name id.
     */
    @Column(isId = true, name = "id")
    private String taskCode; // 任务编号

    @Column(name = "taskType")
    private String taskType; // 任务类型

    @Column(name = "personType")
    private String personType; // 人员类型

    @Column(name = "personName")
    private String personName; // 姓名

    @Column(name = "personIdCardType")
    private String personIdCardType; // 证件类型

    @Column(name = "personIdCard")
    private String personIdCard; // 身份证号

    /**
     * The column name and the JSON key differ on purpose in this mapping. Gson reads and writes
     * this field under the key ticketSmallUrl, while the table stores it in the ticketUrl column.
     */
    @Column(name = "ticketUrl")
    @SerializedName("ticketSmallUrl")
    private String ticketUrl; // 接口返回

    @Column(name = "mobile")
    private String mobile; // 手机号

    @Column(name = "password")
    private String password; // 客户填写签署口令信息

    /**
     * OCR
     */

    @Column(name = "personIdCardUrl")
    private String personIdCardUrl; // 证件正面照片的存储地址

    @Column(name = "idcardFrontOcrUrl")
    private String idcardFrontOcrUrl; // 身份证正面OCR地址

    @Column(name = "idcardBackOcrUrl")
    private String idcardBackOcrUrl; // 身份证背面OCR地址

    @Column(name = "personIdCardCheckResultCode")
    private String personIdCardCheckResultCode; // 接口返回

    @Column(name = "personIdCardCheckResult")
    private String personIdCardCheckResult; // 接口返回

    @Column(name = "personIdCardFaceUrl")
    private String personIdCardFaceUrl; // 身份证中取到的头像

    @Column(name = "personIdCardName")
    private String personIdCardName; // 表单

    @Column(name = "personIdCardSex")
    private String personIdCardSex; // 表单

    @Column(name = "personIdCardBirthday")
    private String personIdCardBirthday; // 表单

    @Column(name = "personIdCardArea")
    private String personIdCardArea; // 表单

    /**
     * 身份证消息
     */
    @Column(name = "idcardFrontTime")
    private Date idcardFrontTime; // 上传时间
    @Column(name = "idcardFrontUrl")
    private String idcardFrontUrl; // 身份证正面照片的存储地址
    @Column(name = "idcardFaceUrl")
    private String idcardFaceUrl; // 身份证里包含的头像的存储地址
    /**
     * Kept as a String rather than a boolean, so this class neither parses nor validates whatever
     * text the source supplies.
     */
    @Column(name = "idcardVerified")
    private String idcardVerified; // 是否做了OCR回检
    @Column(name = "idcardName")
    private String idcardName; // 姓名
    @Column(name = "idcardNbr")
    private String idcardNbr; // 身份证号码
    @Column(name = "idcardAddr")
    private String idcardAddr; // 地址
    @Column(name = "idcardBirthday")
    private String idcardBirthday; // 出生年月日
    @Column(name = "idcardGender")
    private String idcardGender; // 性别
    @Column(name = "idcardRace")
    private String idcardRace; // 民族
    @Column(name = "idcardFrontPhotoType")
    private String idcardFrontPhotoType; // 照片拍摄类型:正面
    @Column(name = "idcardBackTime")
    private Date idcardBackTime; // 上传时间
    @Column(name = "idcardBackUrl")
    private String idcardBackUrl; // 身份证反面照片的存储地址
    @Column(name = "idcardIssueBy")
    private String idcardIssueBy; // 签发机关
    @Column(name = "idcardValidDate")
    private String idcardValidDate; // 有效期
    @Column(name = "idcardBackPhotoType")
    private String idcardBackPhotoType; // 照片拍摄类型：反面
    @Column(name = "idcardStatus")
    private String idcardStatus; // 状态

    /**
     * 人证核验
     */
    @Column(name = "faceCompareTime")
    private Date faceCompareTime; // timestamp生成时间
    @Column(name = "faceComparePhotoUrl")
    private String faceComparePhotoUrl; // 用户照片的存储地址
    @Column(name = "faceCompareFaceUrl")
    private String faceCompareFaceUrl; // 用户照片中面部画面的存储地址
    @Column(name = "faceCompareResult")
    private String faceCompareResult; // 人证核验得分
    /**
     * Together with the two fields below, this is an opaque String. Nothing in this class reads,
     * compares or converts these three values; they are only stored, parceled and exposed through
     * accessors.
     */
    @Column(name = "faceCompareT1000")
    private String faceCompareT1000;
    @Column(name = "faceCompareT10000")
    private String faceCompareT10000;
    @Column(name = "faceCompareT100000")
    private String faceCompareT100000;
    @Column(name = "faceCompareStatus")
    private String faceCompareStatus; // 任务状态

    /**
     * 视频采集
     */
    @Column(name = "realPersonCheckTime")
    private Date realPersonCheckTime; // 签署时间
    @Column(name = "realPersonCheckType")
    private String realPersonCheckType; // 签署类型
    @Column(name = "realPersonCheckUrl")
    private String realPersonCheckUrl; // 活体视频
    @Column(name = "realPersonCheckFaceUrl")
    private String realPersonCheckFaceUrl; // 视频里识别出来的头像

    /**
     * Held as text rather than a boolean, so any value from the source is kept unchanged,
     * including null.
     */
    @Column(name = "realPersonCheckSameFace")
    private String realPersonCheckSameFace; // 是否为同一人

    /**
     * Start and end of the video are two independent Dates. Nothing here checks that the start
     * comes before the end, and either one may be null.
     */
    @Column(name = "videoStartTime")
    private Date videoStartTime; // 视频开始拍摄的时间

    @Column(name = "videoEndTime")
    private Date videoEndTime; // 视频结束拍摄的时间

    /**
     * 签署审核质检
     */
    @Column(name = "checker2Need")
    private String checker2Need; // 是否需要复检, 业务处理
    @Column(name = "finalResult")
    private String finalResult; // 签署文件最终结果

    /**
     * 任务周期
     */
    @Column(name = "totalFileSize")
    private String totalFileSize; // 任务所有文件的总大小
    @Column(name = "startTime")
    private Date startTime; // 任务发起时间
    @Column(name = "endTime")
    private Date endTime; // 签署截止时间

    //页面按钮
    private String btn1;
    private String btn2;
    private String btn3;

    /**
     * Leaves result at FAIL, success at false and every other field at null.
     */
    public Task() {
    }

    /**
     * Rebuilds a task from a parcel written by writeToParcel. Every read is positional, so one
     * missing or extra read shifts every later field onto the wrong slot. The parcel itself does
     * not detect such a shift; it silently yields wrong values or fails on a later typed read.
     */
    protected Task(Parcel in) {
        int tmpResult = in.readInt();
        // The ordinal is turned back into a constant by indexing values(). For example, if the
        // writer sent 1, the result is values()[1]. The constant order of ResultCode must
        // therefore be the same on both sides, and an out-of-range number throws
        // ArrayIndexOutOfBoundsException.
        this.result = tmpResult == -1 ? null : ResultCode.values()[tmpResult];
        // Any non-zero byte reads as true, not only the 1 that writeToParcel emits.
        this.success = in.readByte() != 0;
        this.comment = in.readString();
        long tmpCreationTime = in.readLong();
        // Follows the sentinel rule used for every Date field in this class. A written value of
        // 1500000000000 becomes new Date(1500000000000), and -1 becomes null. A real Date one
        // millisecond before the epoch would also be written as -1, and it would come back as
        // null.
        this.creationTime = tmpCreationTime == -1 ? null : new Date(tmpCreationTime);
        // String fields read back null when the writer wrote null, because writeString and
        // readString carry null through.
        this.taskCode = in.readString();
        this.taskType = in.readString();
        this.personType = in.readString();
        this.personName = in.readString();
        this.personIdCardType = in.readString();
        this.personIdCard = in.readString();
        this.ticketUrl = in.readString();
        this.mobile = in.readString();
        this.password = in.readString();
        this.personIdCardUrl = in.readString();
        this.idcardFrontOcrUrl = in.readString();
        this.idcardBackOcrUrl = in.readString();
        this.personIdCardCheckResultCode = in.readString();
        this.personIdCardCheckResult = in.readString();
        this.personIdCardFaceUrl = in.readString();
        this.personIdCardName = in.readString();
        this.personIdCardSex = in.readString();
        this.personIdCardBirthday = in.readString();
        this.personIdCardArea = in.readString();
        long tmpIdcardFrontTime = in.readLong();
        // Creates a fresh Date object, so the receiver does not share a Date instance with the
        // object that was written.
        this.idcardFrontTime = tmpIdcardFrontTime == -1 ? null : new Date(tmpIdcardFrontTime);
        this.idcardFrontUrl = in.readString();
        this.idcardFaceUrl = in.readString();
        this.idcardVerified = in.readString();
        this.idcardName = in.readString();
        this.idcardNbr = in.readString();
        this.idcardAddr = in.readString();
        this.idcardBirthday = in.readString();
        this.idcardGender = in.readString();
        this.idcardRace = in.readString();
        this.idcardFrontPhotoType = in.readString();
        long tmpIdcardBackTime = in.readLong();
        this.idcardBackTime = tmpIdcardBackTime == -1 ? null : new Date(tmpIdcardBackTime);
        this.idcardBackUrl = in.readString();
        this.idcardIssueBy = in.readString();
        this.idcardValidDate = in.readString();
        this.idcardBackPhotoType = in.readString();
        this.idcardStatus = in.readString();
        long tmpFaceCompareTime = in.readLong();
        this.faceCompareTime = tmpFaceCompareTime == -1 ? null : new Date(tmpFaceCompareTime);
        this.faceComparePhotoUrl = in.readString();
        this.faceCompareFaceUrl = in.readString();
        this.faceCompareResult = in.readString();
        this.faceCompareT1000 = in.readString();
        this.faceCompareT10000 = in.readString();
        this.faceCompareT100000 = in.readString();
        this.faceCompareStatus = in.readString();
        long tmpRealPersonCheckTime = in.readLong();
        this.realPersonCheckTime = tmpRealPersonCheckTime == -1 ? null : new Date(tmpRealPersonCheckTime);
        this.realPersonCheckType = in.readString();
        this.realPersonCheckUrl = in.readString();
        this.realPersonCheckFaceUrl = in.readString();
        this.realPersonCheckSameFace = in.readString();
        long tmpVideoStartTime = in.readLong();
        // videoStartTime and videoEndTime are two consecutive longs with no marker between them.
        // If they are swapped here but not in writeToParcel, the two times exchange values without
        // any error.
        this.videoStartTime = tmpVideoStartTime == -1 ? null : new Date(tmpVideoStartTime);
        long tmpVideoEndTime = in.readLong();
        this.videoEndTime = tmpVideoEndTime == -1 ? null : new Date(tmpVideoEndTime);
        this.checker2Need = in.readString();
        this.finalResult = in.readString();
        this.totalFileSize = in.readString();
        long tmpStartTime = in.readLong();
        this.startTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);
        long tmpEndTime = in.readLong();
        this.endTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);
        // The three button strings are the last slots read, matching the tail of writeToParcel.
        this.btn1 = in.readString();
        this.btn2 = in.readString();
        this.btn3 = in.readString();
    }

    /**
     * Returns 0 because the parcel holds no file descriptors, only ints, bytes, longs and strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Serializes the fields in declaration order, in the same layout the Parcel constructor
     * expects. flags is not consulted, so every write produces the same layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null result is written as -1, which no ordinal can equal, so the reader can tell it
        // apart from the first constant at ordinal 0.
        dest.writeInt(this.result == null ? -1 : this.result.ordinal());
        // Booleans are written as a byte, 1 for true and 0 for false, matching the non-zero test
        // on the reading side.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.comment);
        // A null Date is written as -1; otherwise getTime gives milliseconds since the epoch, so a
        // Date of 1500000000000 ms is written as 1500000000000.
        dest.writeLong(creationTime != null ? creationTime.getTime() : -1);
        dest.writeString(this.taskCode);
        dest.writeString(this.taskType);
        dest.writeString(this.personType);
        dest.writeString(this.personName);
        dest.writeString(this.personIdCardType);
        dest.writeString(this.personIdCard);
        dest.writeString(this.ticketUrl);
        dest.writeString(this.mobile);
        dest.writeString(this.password);
        dest.writeString(this.personIdCardUrl);
        dest.writeString(this.idcardFrontOcrUrl);
        dest.writeString(this.idcardBackOcrUrl);
        dest.writeString(this.personIdCardCheckResultCode);
        dest.writeString(this.personIdCardCheckResult);
        dest.writeString(this.personIdCardFaceUrl);
        dest.writeString(this.personIdCardName);
        dest.writeString(this.personIdCardSex);
        dest.writeString(this.personIdCardBirthday);
        dest.writeString(this.personIdCardArea);
        // Each Date is written as a long in the slot just before the strings that follow it in
        // declaration order. Keeping these slots aligned with the reader is what preserves the
        // values.
        dest.writeLong(idcardFrontTime != null ? idcardFrontTime.getTime() : -1);
        dest.writeString(this.idcardFrontUrl);
        dest.writeString(this.idcardFaceUrl);
        dest.writeString(this.idcardVerified);
        dest.writeString(this.idcardName);
        dest.writeString(this.idcardNbr);
        dest.writeString(this.idcardAddr);
        dest.writeString(this.idcardBirthday);
        dest.writeString(this.idcardGender);
        dest.writeString(this.idcardRace);
        dest.writeString(this.idcardFrontPhotoType);
        dest.writeLong(idcardBackTime != null ? idcardBackTime.getTime() : -1);
        dest.writeString(this.idcardBackUrl);
        dest.writeString(this.idcardIssueBy);
        dest.writeString(this.idcardValidDate);
        dest.writeString(this.idcardBackPhotoType);
        dest.writeString(this.idcardStatus);
        dest.writeLong(faceCompareTime != null ? faceCompareTime.getTime() : -1);
        dest.writeString(this.faceComparePhotoUrl);
        dest.writeString(this.faceCompareFaceUrl);
        dest.writeString(this.faceCompareResult);
        dest.writeString(this.faceCompareT1000);
        dest.writeString(this.faceCompareT10000);
        dest.writeString(this.faceCompareT100000);
        dest.writeString(this.faceCompareStatus);
        dest.writeLong(realPersonCheckTime != null ? realPersonCheckTime.getTime() : -1);
        dest.writeString(this.realPersonCheckType);
        dest.writeString(this.realPersonCheckUrl);
        dest.writeString(this.realPersonCheckFaceUrl);
        dest.writeString(this.realPersonCheckSameFace);
        // These two longs are written back to back, in the same order the reader takes them.
        dest.writeLong(videoStartTime != null ? videoStartTime.getTime() : -1);
        dest.writeLong(videoEndTime != null ? videoEndTime.getTime() : -1);
        dest.writeString(this.checker2Need);
        dest.writeString(this.finalResult);
        dest.writeString(this.totalFileSize);
        dest.writeLong(startTime != null ? startTime.getTime() : -1);
        dest.writeLong(endTime != null ? endTime.getTime() : -1);
        // The button strings close the parcel; a field added after them must also be read after
        // btn3.
        dest.writeString(this.btn1);
        dest.writeString(this.btn2);
        dest.writeString(this.btn3);
    }

    /**
     * Can return null when the task was unparceled from a sender that held null, even though the
     * field starts as FAIL.
     */
    public ResultCode getResult() {
        return result;
    }

    /**
     * Accepts null, and writeToParcel then encodes it as -1.
     */
    public void setResult(ResultCode result) {
        this.result = result;
    }

    /**
     * Reflects only the in-memory or parceled value, since the field has no column.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Returns the stored Date reference itself, so changing the returned object changes this
     * task's field as well.
     */
    public Date getCreationTime() {
        return creationTime;
    }

    /**
     * Stores the given reference without copying it; a later change to that Date by the caller
     * shows up in this task.
     */
    public void setCreationTime(Date creationTime) {
        this.creationTime = creationTime;
    }

    /**
     * This value is the primary key stored in column id.
     */
    public String getTaskCode() {
        return taskCode;
    }

    /**
     * Changing this value changes which row key the task maps to in t_task.
     */
    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonIdCardType() {
        return personIdCardType;
    }

    public void setPersonIdCardType(String personIdCardType) {
        this.personIdCardType = personIdCardType;
    }

    public String getPersonIdCard() {
        return personIdCard;
    }

    public void setPersonIdCard(String personIdCard) {
        this.personIdCard = personIdCard;
    }

    public String getTicketUrl() {
        return ticketUrl;
    }

    /**
     * Sets the value that Gson reads and writes under the JSON key ticketSmallUrl.
     */
    public void setTicketUrl(String ticketUrl) {
        this.ticketUrl = ticketUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPersonIdCardUrl() {
        return personIdCardUrl;
    }

    public void setPersonIdCardUrl(String personIdCardUrl) {
        this.personIdCardUrl = personIdCardUrl;
    }

    public String getIdcardFrontOcrUrl() {
        return idcardFrontOcrUrl;
    }

    public void setIdcardFrontOcrUrl(String idcardFrontOcrUrl) {
        this.idcardFrontOcrUrl = idcardFrontOcrUrl;
    }

    public String getIdcardBackOcrUrl() {
        return idcardBackOcrUrl;
    }

    public void setIdcardBackOcrUrl(String idcardBackOcrUrl) {
        this.idcardBackOcrUrl = idcardBackOcrUrl;
    }

    public String getPersonIdCardCheckResultCode() {
        return personIdCardCheckResultCode;
    }

    public void setPersonIdCardCheckResultCode(String personIdCardCheckResultCode) {
        this.personIdCardCheckResultCode = personIdCardCheckResultCode;
    }

    public String getPersonIdCardCheckResult() {
        return personIdCardCheckResult;
    }

    public void setPersonIdCardCheckResult(String personIdCardCheckResult) {
        this.personIdCardCheckResult = personIdCardCheckResult;
    }

    public String getPersonIdCardFaceUrl() {
        return personIdCardFaceUrl;
    }

    public void setPersonIdCardFaceUrl(String personIdCardFaceUrl) {
        this.personIdCardFaceUrl = personIdCardFaceUrl;
    }

    public String getPersonIdCardName() {
        return personIdCardName;
    }

    public void setPersonIdCardName(String personIdCardName) {
        this.personIdCardName = personIdCardName;
    }

    public String getPersonIdCardSex() {
        return personIdCardSex;
    }

    public void setPersonIdCardSex(String personIdCardSex) {
        this.personIdCardSex = personIdCardSex;
    }

    public String getPersonIdCardBirthday() {
        return personIdCardBirthday;
    }

    public void setPersonIdCardBirthday(String personIdCardBirthday) {
        this.personIdCardBirthday = personIdCardBirthday;
    }

    public String getPersonIdCardArea() {
        return personIdCardArea;
    }

    public void setPersonIdCardArea(String personIdCardArea) {
        this.personIdCardArea = personIdCardArea;
    }

    public Date getIdcardFrontTime() {
        return idcardFrontTime;
    }

    /**
     * Stores the reference as given. A null value is parceled as -1 and read back as null.
     */
    public void setIdcardFrontTime(Date idcardFrontTime) {
        this.idcardFrontTime = idcardFrontTime;
    }

    public String getIdcardFrontUrl() {
        return idcardFrontUrl;
    }

    public void setIdcardFrontUrl(String idcardFrontUrl) {
        this.idcardFrontUrl = idcardFrontUrl;
    }

    public String getIdcardFaceUrl() {
        return idcardFaceUrl;
    }

    public void setIdcardFaceUrl(String idcardFaceUrl) {
        this.idcardFaceUrl = idcardFaceUrl;
    }

    public String getIdcardVerified() {
        return idcardVerified;
    }

    public void setIdcardVerified(String idcardVerified) {
        this.idcardVerified = idcardVerified;
    }

    public String getIdcardName() {
        return idcardName;
    }

    public void setIdcardName(String idcardName) {
        this.idcardName = idcardName;
    }

    public String getIdcardNbr() {
        return idcardNbr;
    }

    public void setIdcardNbr(String idcardNbr) {
        this.idcardNbr = idcardNbr;
    }

    public String getIdcardAddr() {
        return idcardAddr;
    }

    public void setIdcardAddr(String idcardAddr) {
        this.idcardAddr = idcardAddr;
    }

    public String getIdcardBirthday() {
        return idcardBirthday;
    }

    public void setIdcardBirthday(String idcardBirthday) {
        this.idcardBirthday = idcardBirthday;
    }

    public String getIdcardGender() {
        return idcardGender;
    }

    public void setIdcardGender(String idcardGender) {
        this.idcardGender = idcardGender;
    }

    public String getIdcardRace() {
        return idcardRace;
    }

    public void setIdcardRace(String idcardRace) {
        this.idcardRace = idcardRace;
    }

    public String getIdcardFrontPhotoType() {
        return idcardFrontPhotoType;
    }

    public void setIdcardFrontPhotoType(String idcardFrontPhotoType) {
        this.idcardFrontPhotoType = idcardFrontPhotoType;
    }

    public Date getIdcardBackTime() {
        return idcardBackTime;
    }

    public void setIdcardBackTime(Date idcardBackTime) {
        this.idcardBackTime = idcardBackTime;
    }

    public String getIdcardBackUrl() {
        return idcardBackUrl;
    }

    public void setIdcardBackUrl(String idcardBackUrl) {
        this.idcardBackUrl = idcardBackUrl;
    }

    public String getIdcardIssueBy() {
        return idcardIssueBy;
    }

    public void setIdcardIssueBy(String idcardIssueBy) {
        this.idcardIssueBy = idcardIssueBy;
    }

    public String getIdcardValidDate() {
        return idcardValidDate;
    }

    public void setIdcardValidDate(String idcardValidDate) {
        this.idcardValidDate = idcardValidDate;
    }

    public String getIdcardBackPhotoType() {
        return idcardBackPhotoType;
    }

    public void setIdcardBackPhotoType(String idcardBackPhotoType) {
        this.idcardBackPhotoType = idcardBackPhotoType;
    }

    public String getIdcardStatus() {
        return idcardStatus;
    }

    public void setIdcardStatus(String idcardStatus) {
        this.idcardStatus = idcardStatus;
    }

    public Date getFaceCompareTime() {
        return faceCompareTime;
    }

    public void setFaceCompareTime(Date faceCompareTime) {
        this.faceCompareTime = faceCompareTime;
    }

    public String getFaceComparePhotoUrl() {
        return faceComparePhotoUrl;
    }

    public void setFaceComparePhotoUrl(String faceComparePhotoUrl) {
        this.faceComparePhotoUrl = faceComparePhotoUrl;
    }

    public String getFaceCompareFaceUrl() {
        return faceCompareFaceUrl;
    }

    public void setFaceCompareFaceUrl(String faceCompareFaceUrl) {
        this.faceCompareFaceUrl = faceCompareFaceUrl;
    }

    public String getFaceCompareResult() {
        return faceCompareResult;
    }

    public void setFaceCompareResult(String faceCompareResult) {
        this.faceCompareResult = faceCompareResult;
    }

    public String getFaceCompareT1000() {
        return faceCompareT1000;
    }

    public void setFaceCompareT1000(String faceCompareT1000) {
        this.faceCompareT1000 = faceCompareT1000;
    }

    public String getFaceCompareT10000() {
        return faceCompareT10000;
    }

    public void setFaceCompareT10000(String faceCompareT10000) {
        this.faceCompareT10000 = faceCompareT10000;
    }

    public String getFaceCompareT100000() {
        return faceCompareT100000;
    }

    public void setFaceCompareT100000(String faceCompareT100000) {
        this.faceCompareT100000 = faceCompareT100000;
    }

    public String getFaceCompareStatus() {
        return faceCompareStatus;
    }

    public void setFaceCompareStatus(String faceCompareStatus) {
        this.faceCompareStatus = faceCompareStatus;
    }

    public Date getRealPersonCheckTime() {
        return realPersonCheckTime;
    }

    public void setRealPersonCheckTime(Date realPersonCheckTime) {
        this.realPersonCheckTime = realPersonCheckTime;
    }

    public String getRealPersonCheckType() {
        return realPersonCheckType;
    }

    public void setRealPersonCheckType(String realPersonCheckType) {
        this.realPersonCheckType = realPersonCheckType;
    }

    public String getRealPersonCheckUrl() {
        return realPersonCheckUrl;
    }

    public void setRealPersonCheckUrl(String realPersonCheckUrl) {
        this.realPersonCheckUrl = realPersonCheckUrl;
    }

    public String getRealPersonCheckFaceUrl() {
        return realPersonCheckFaceUrl;
    }

    public void setRealPersonCheckFaceUrl(String realPersonCheckFaceUrl) {
        this.realPersonCheckFaceUrl = realPersonCheckFaceUrl;
    }

    public String getRealPersonCheckSameFace() {
        return realPersonCheckSameFace;
    }

    public void setRealPersonCheckSameFace(String realPersonCheckSameFace) {
        this.realPersonCheckSameFace = realPersonCheckSameFace;
    }

    public Date getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(Date videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public Date getVideoEndTime() {
        return videoEndTime;
    }

    public void setVideoEndTime(Date videoEndTime) {
        this.videoEndTime = videoEndTime;
    }

    public String getChecker2Need() {
        return checker2Need;
    }

    public void setChecker2Need(String checker2Need) {
        this.checker2Need = checker2Need;
    }

    public String getFinalResult() {
        return finalResult;
    }

    public void setFinalResult(String finalResult) {
        this.finalResult = finalResult;
    }

    public String getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(String totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getBtn1() {
        return btn1;
    }

    public void setBtn1(String btn1) {
        this.btn1 = btn1;
    }

    public String getBtn2() {
        return btn2;
    }

    public void setBtn2(String btn2) {
        this.btn2 = btn2;
    }

    public String getBtn3() {
        return btn3;
    }

    public void setBtn3(String btn3) {
        this.btn3 = btn3;
    }

    /**
     * Returns the same static CREATOR instance that the Android framework reads directly from the
     * field.
     */
    public static Creator<Task> getCREATOR() {
        return CREATOR;
    }

    /**
     * The Android framework locates this object through the public static field named CREATOR, so
     * the field name must stay exactly CREATOR.
     */
    public static final Creator<Task> CREATOR = new Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the slots in the same order
            // writeToParcel wrote them.
            return new Task(source);
        }

        @Override
        public Task[] newArray(int size) {
            // Returns an array of the requested size whose elements are all null; the framework
            // fills it when it reads typed arrays.
            return new Task[size];
        }
    };
}
