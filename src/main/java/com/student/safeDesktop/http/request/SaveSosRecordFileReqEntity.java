/*
 * Pairs a record Id with the recording content as one base64 String; the only constructor requires
 * both.
 */
package com.student.safeDesktop.http.request;

public class SaveSosRecordFileReqEntity extends BaseReqEntity {
    /**
     * Id              String                   记录ID
     * SosRecoredFile  String                   base64表示录音文件
     * IsRequired      Y
     */

    private String Id;
    /**
     * Base64 text is about four thirds the size of the bytes it encodes. So a 30,000-byte
     * recording yields a 40,000-character value, held both in memory and in the JSON.
     */
    private String SosRecoredFile;

    public SaveSosRecordFileReqEntity(String id, String sosRecoredFile) {
        Id = id;
        SosRecoredFile = sosRecoredFile;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSosRecoredFile() {
        return SosRecoredFile;
    }

    public void setSosRecoredFile(String sosRecoredFile) {
        SosRecoredFile = sosRecoredFile;
    }
}
