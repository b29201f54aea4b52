/*
 * Empty class with no fields or methods.
 */
package cn.cyrenia.mcd.vo.dyn;

public class Dyn3012SearchHistoryVo {
}
