/*
 * Enum of accident statuses whose only constant is NORMAL.
 */
package com.sollatro.wukong.api.accident.model;

public enum AccidentStatus {

    NORMAL
}
