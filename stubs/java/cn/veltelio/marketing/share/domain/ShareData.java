// Stand-in for cn.veltelio.marketing.share.domain.ShareData (VelteLio share SDK): the data of one share,
// handed over in a Message; nothing reads its content.
package cn.veltelio.marketing.share.domain;

public class ShareData {
}
