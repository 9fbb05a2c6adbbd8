package melvodor.facesign.bean;

import com.drasarel.http.bean.ResultCode;

/**
 * A backend answer: result (FAIL until the answer says otherwise) and comment, with the face
 * comparison's photo and next liveness action where the request gives them.
 */
public class Bean {
    private ResultCode result = ResultCode.FAIL;
    private String comment;
    private String faceCompareFaceUrl;
    private String realPersonCheckType;

    public ResultCode getResult() {
        return result;
    }

    public void setResult(ResultCode result) {
        this.result = result;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getFaceCompareFaceUrl() {
        return faceCompareFaceUrl;
    }

    public String getRealPersonCheckType() {
        return realPersonCheckType;
    }
}
