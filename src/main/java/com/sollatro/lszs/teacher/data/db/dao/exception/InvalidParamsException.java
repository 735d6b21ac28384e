package com.sollatro.lszs.teacher.data.db.dao.exception;

/**
 * Thrown when query arguments do not fit together, e.g. column and value arrays of different size.
 */
public class InvalidParamsException extends Exception {

  public InvalidParamsException(String message) {
    super(message);
  }
}
