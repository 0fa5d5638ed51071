/*
 * Holds a response made of an error code, message and flag alongside a list of AdImageInfo items
 * and a list of Android PdfDocument.Page objects.
 */
package com.velralio.android.specialhouse.entity;

import android.graphics.pdf.PdfDocument;

import java.util.List;

public class HomeAdsEntity {


    private String ErrorCode;
    private String ErrorMessage;
    private boolean IsError;

    private List<AdImageInfo> arounds;

    private List<PdfDocument.Page> pages;

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    /**
     * The boolean getter keeps the get prefix with the field's Is name, giving getIsError rather
     * than isError.
     */
    public boolean getIsError() {
        return IsError;
    }

    public void setIsError(boolean IsError) {
        this.IsError = IsError;
    }

    public List<AdImageInfo> getArounds() {
        return arounds;
    }

    public void setArounds(List<AdImageInfo> arounds) {
        this.arounds = arounds;
    }

    public List<PdfDocument.Page> getPages() {
        return pages;
    }

    public void setPages(List<PdfDocument.Page> pages) {
        this.pages = pages;
    }

}
