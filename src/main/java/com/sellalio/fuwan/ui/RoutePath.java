/*
 * Central table of route path strings that screens pass to ARouter's build() to open another
 * activity, as SplashActivity does with AgreementWebActivity for its agreement links. Each
 * constant is only a key: navigation resolves the screen whose registered route equals the string
 * exactly, so renaming a constant is harmless but editing its value changes or breaks the lookup.
 * ARouter takes the first path segment as the route group, so prefixes such as "/mine", "/ui",
 * "/good", "/sharerewards" and "/web" decide which group each screen is looked up in. Every field
 * is a static final String initialised from a literal, so Java inlines the value into callers,
 * which must be recompiled after a value changes.
 */
package com.sellalio.fuwan.ui;

/**
 * Holds constants only, with no state or behaviour; nothing checks for duplicate values, so two
 * fields with the same string would open the same route.
 */
public class RoutePath {

    //我的
    public static final String SettingActivity ="/mine/SettingActivity";//个人设置
    /**
     * The personal-centre screens in this block all start with "/mine", so they fall in the same
     * ARouter group even when a deeper folder such as "/address" or "/setting" follows.
     */
    public static final String HelpCenterActivity = "/mine/HelpCenterActivity";//帮助中心
    public static final String LatestActivity = "/mine/LatestActivity";//活动中心
    public static final String MembershipLevelActivity = "/mine/MembershipLevelActivity";//会员等级
    public static final String ShareRewardsActivity = "/mine/ShareRewardsActivity";//分享奖励
    public static final String CashWithdrawalCenterActivity = "/mine/CashWithdrawalCenterActivity";//提现中心
    public static final String MyWalletActivity = "/mine/MyWalletActivity";//我的钱包
    public static final String AuctionRulesActivity = "/mine/AuctionRulesActivity";//竞拍规则说明
    /**
     * Address screens add an "/address" level but keep the "mine" group; that level is part of the
     * key, so a caller must use the full string.
     */
    public static final String ReceivingAddressActivity = "/mine/address/ReceivingAddressActivity";//收货地址
    public static final String AddReceivingAddressActivity = "/mine/address/AddReceivingAddressActivity";//添加地址
    public static final String UpdateOrderAddressActivity = "/mine/address/UpdateOrderAddressActivity";//修改地址
    /**
     * PaymentMethodsActivity here (under "/mine/setting") and PaymentMethodActivity further down
     * (under "/ui/pay") differ by one letter and by group, so picking the wrong constant opens the
     * other screen.
     */
    public static final String PaymentMethodsActivity = "/mine/setting/PaymentMethodsActivity";//收款方式
    public static final String MyInfoActivity = "/mine/setting/MyInfoActivity";//个人信息
    public static final String UpdateNicknameActivity = "/mine/setting/UpdateNicknameActivity";//修改昵称

    //订单
    public static final String PayBillOrderActivity = "/mine/order/PayBillOrderActivity";//账单
    /**
     * Order screens use "/mine/order/..."; most list screens are paired with a details route that
     * adds a "Details" suffix, and each string must match the target activity's route exactly.
     */
    public static final String PayBillOrderDetailsActivity = "/mine/order/PayBillOrderDetailsActivity";//账单详情
    public static final String MySalesOrderActivity = "/mine/order/MySalesOrderActivity";//我的寄售
    public static final String MySalesOrderDetailsActivity = "/mine/order/MySalesOrderDetailsActivity";//我的寄售详情
    public static final String LogisticsInfoActivity = "/mine/order/LogisticsInfoActivity";//物流详情
    public static final String PickUpOrderActivity = "/mine/order/PickUpOrderActivity";//回收自提
    public static final String PickUpOrderDetailsActivity = "/mine/order/PickUpOrderDetailsActivity";//回收自提详情
    public static final String ReturnOrderActivity = "/mine/order/ReturnOrderActivity";//回收退回
    public static final String ReturnOrderDetailsActivity = "/mine/order/ReturnOrderDetailsActivity";//退回详情
    public static final String SubmitPickUpGoodsDetailActivity = "/mine/order/SubmitPickUpGoodsDetailActivity";//提货单详情
    public static final String OrderGoodDetailsActivity = "/mine/order/OrderGoodDetailsActivity";//订单详情
    /**
     * This points-mall details route sits in the "mine" group, while the other points-mall screens
     * use "/good/integral" and "/order/integral"; the group follows the path, not the feature.
     */
    public static final String IntegralMallPaymentDetailsActivity = "/mine/order/IntegralMallPaymentDetailsActivity";//积分商城订单详情
    //充值
    public static final String MyRechargeActivity = "/mine/mywallet/MyRechargeActivity";//充值
    /**
     * Recharge and withdrawal use "/mine/mywallet"; the wallet screens VoltNumActivity and
     * TransferVoltNumActivity use "/ui/mine/mywallet" instead, so they belong to the "ui" group
     * although the folders look alike.
     */
    public static final String MyWithdrawalActivity = "/mine/mywallet/MyWithdrawalActivity";//提现

    //实名认证
    public static final String AuthenticationCenterActivity = "/mine/AuthenticationCenterActivity";
    /**
     * These authentication steps sit under "/mine/authentication"; the entry screen just above
     * omits that level, so its string is not a prefix of these.
     */
    public static final String AuthenticationCenterSuccessActivity = "/mine/authentication/AuthenticationCenterSuccessActivity";//认证中心成功
    public static final String BankCardBindingActivity = "/mine/authentication/BankCardBindingActivity";//银行卡绑定
    public static final String UpdateBankCardBindingActivity = "/mine/authentication/UpdateBankCardBindingActivity";//修改银行卡绑定
    public static final String FaceRecognitionActivity = "/mine/authentication/FaceRecognitionActivity";//人脸识别
    public static final String NewCertificationNowActivity = "/mine/authentication/NewCertificationNowActivity";//立即验证

    //风险提示
    public static final String RiskStatementActivity = "/mine/RiskStatementActivity";//风险提示

    //网页
    public static final String WebActivity ="/web/WebActivity";
    public static final String WebContentActivity ="/web/WebContentActivity";

    /**
     * These four screens split across two groups: the auction and submit-order routes begin with
     * "/good", while ImmediatePaymentActivity begins with "/order".
     */
    public static final String EarlyShootingActivity = "/good/EarlyShootingActivity";//提前竞拍
    public static final String EarlyGoodDetailsActivity = "/good/EarlyGoodDetailsActivity";//提前竞拍详情
    public static final String SubmitOrderActivity = "/good/SubmitOrderActivity";//提交订单
    public static final String ImmediatePaymentActivity = "/order/ImmediatePaymentActivity";//立即支付

    //全新登录注册
    public static final String NewLoginActivity = "/ui/NewLoginActivity";//登录页面
    /**
     * Login, registration, guide and review screens share the "ui" group with no deeper folder;
     * SplashActivity starts GuideActivity by class rather than through this path.
     */
    public static final String NewRegisteredActivity = "/ui/NewRegisteredActivity";//注册页面
    public static final String LoginBindingActivity = "/ui/LoginBindingActivity";//登录绑定手机号
    public static final String GuideActivity = "/ui/GuideActivity";//引导页
    public static final String DataVerificationActivity = "/ui/DataVerificationActivity";//资料审核页面

    /**
     * The folder path is repeated after the "ui" group; the whole string, including
     * "/ui/mine/mywallet", is the key.
     */
    public static final String VoltNumActivity = "/ui/mine/mywallet/VoltNumActivity";
    public static final String TransferVoltNumActivity = "/ui/mine/mywallet/TransferVoltNumActivity";
    //支付方式页面
    public static final String PaymentMethodActivity = "/ui/pay/PaymentMethodActivity";//支付方式页面

    //安全设置页面
    public static final String AccountSecurityActivity = "/ui/mine/accountsecurity/AccountSecurityActivity";//安全设置页面

    //手机号验证
    public static final String SmsCertificationActivity = "/ui/mine/accountsecurity/SmsCertificationActivity";//手机号验证
    //修改手机号
    public static final String UpdatePhoneActivity = "/ui/mine/accountsecurity/UpdatePhoneActivity";//修改手机号
    //修改密码方式
    public static final String UpdatePasswordMethodActivity = "/ui/mine/accountsecurity/UpdatePasswordMethodActivity";//修改密码方式
    //修改密码
    public static final String UpdatePasswordActivity = "/ui/mine/accountsecurity/UpdatePasswordActivity";//修改密码
    //邮箱验证
    public static final String EmailAuthenticationActivity = "/ui/mine/accountsecurity/EmailAuthenticationActivity";//邮箱验证
    //第三方账号
    public static final String ThreePartiesAccountActivity = "/ui/mine/accountsecurity/ThreePartiesAccountActivity";//第三方账号
    //解绑手机号验证
    public static final String UpdatePhoneAuthenticationActivity = "/ui/mine/accountsecurity/UpdatePhoneAuthenticationActivity";//解绑手机号验证
    //注销账号
    public static final String CancellationAccountActivity = "/ui/mine/accountsecurity/CancellationAccountActivity";//注销账号
    //注销原因
    public static final String CancellationReasonsActivity = "/ui/mine/accountsecurity/CancellationReasonsActivity";//注销原因
    //提交注销
    public static final String SubmitCancellationActivity = "/ui/mine/accountsecurity/SubmitCancellationActivity";//提交注销
    //解绑绑定身份证
    public static final String UntieIdCardActivity = "/ui/mine/accountsecurity/UntieIdCardActivity";//解绑绑定身份证
    //设置支付密码
    public static final String PayPasswordSetActivity = "/ui/mine/accountsecurity/payset/PayPasswordSetActivity";//设置支付密码

    /**
     * Payment-password screens add a "/payset" level under the account-security path and still
     * resolve in the "ui" group.
     */
    public static final String NewPaySetPwdActivity = "/ui/mine/accountsecurity/payset/NewPaySetPwdActivity";//重新设置支付密码
    //验证支付密码
    public static final String PayPwdAuthenticationActivity = "/ui/mine/accountsecurity/payset/PayPwdAuthenticationActivity";//验证支付密码
    //找回支付密码
    public static final String FindPasswordActivity = "/ui/mine/accountsecurity/payset/FindPasswordActivity";//找回支付密码

    /**
     * The electricity list, submit and details routes share the "/ui/good/electricity" prefix.
     */
    public static final String ElectricityActivity = "/ui/good/electricity/ElectricityActivity";
    public static final String SubmitElectricityActivity = "/ui/good/electricity/SubmitElectricityActivity";
    public static final String ElectricityDetailsActivity = "/ui/good/electricity/ElectricityDetailsActivity";
    /**
     * MyTicketActivity is keyed under "/mine/address", while MyTicketOrderRecordActivity is under
     * "/ui/mine", so the two sit in different groups.
     */
    public static final String MyTicketActivity = "/mine/address/MyTicketActivity";

    /**
     * Electricity orders use "/ui/mine/order", whereas PaySuccessActivity below uses
     * "/mine/order"; the leading segment, not the shared "order" folder, picks the group.
     */
    public static final String ElectricityOrderActivity = "/ui/mine/order/ElectricityOrderActivity";
    public static final String PaySuccessActivity = "/mine/order/PaySuccessActivity";

    public static final String ElectricityOrderDetailsActivity = "/ui/mine/order/ElectricityOrderDetailsActivity";
    public static final String MyTicketOrderRecordActivity = "/ui/mine/MyTicketOrderRecordActivity";
    //分享奖励
    public static final String InviteFriendsActivity = "/sharerewards/InviteFriendsActivity";//邀请好友
    /**
     * Share-reward screens, including the record and income screens further down, all use the
     * "/sharerewards" prefix with no deeper folder.
     */
    public static final String ExclusivePostersActivity = "/sharerewards/ExclusivePostersActivity";//专属海报
    public static final String IncentivePlanActivity = "/sharerewards/IncentivePlanActivity";//激励方案
    public static final String ManagementBonusActivity = "/sharerewards/ManagementBonusActivity";//管理奖
    public static final String WithdrawalAmountActivity = "/sharerewards/WithdrawalAmountActivity";//提现金额
    public static final String WithdrawalAmountSuccessActivity = "/sharerewards/WithdrawalAmountSuccessActivity";//提现成功
    //积分商城
    public static final String IntegralMallPickUpOrderActivity = "/order/integral/IntegralMallPickUpOrderActivity";//积分商城提货单
    /**
     * Points-mall pick-up orders use "/order/integral", which puts them in the "order" group,
     * apart from the "/good/integral" shopping screens.
     */
    public static final String IntegralMallPickUpOrderDetailsActivity = "/order/integral/IntegralMallPickUpOrderDetailsActivity";//积分商城提货单详情
    //转赠积分
    public static final String TransferPointsActivity = "/rightscenter/TransferPointsActivity";//转赠积分
    //是否兑换
    public static final String ExchangeCardActivity = "/rightscenter/ExchangeCardActivity";//兑换卡
    //兑换成功
    public static final String ExchangeCardSuccessActivity = "/rightscenter/ExchangeCardSuccessActivity";//兑换成功
    //转赠积分记录
    public static final String PointsRecordedActivity = "/rightscenter/PointsRecordedActivity";//转赠积分记录

    //发现模块分享奖励

    public static final String InviteFriendsSecondActivity = "/sharerewards/InviteFriendsSecondActivity";//邀请按钮

    //我的奖励
    public static final String RewardStatisticsActivity = "/sharerewards/RewardStatisticsActivity";//我的奖励统计
    /**
     * This route differs from the statistics route above only by its "Detail" suffix.
     */
    public static final String RewardStatisticsDetailActivity = "/sharerewards/RewardStatisticsDetailActivity";//我的奖励统计详情

    // 累计成交荣誉榜
    public static final String CumulativeTransactionsActivity = "/sharerewards/CumulativeTransactionsActivity";

    /**
     * No label accompanies this route; like its neighbours it resolves in the "sharerewards"
     * group.
     */
    public static final String InviteReturnsDetailedActivity = "/sharerewards/InviteReturnsDetailedActivity";


    // 转售收益
    public static final String ResaleIncomeActivity = "/sharerewards/ResaleIncomeActivity";

    // 转售收益详情
    public static final String ResaleIncomeDetailActivity = "/sharerewards/ResaleIncomeDetailActivity";

    // 提现详情
    public static final String WithdrawalDetailsActivity = "/sharerewards/WithdrawalDetailsActivity";

    // 邀请好友记录
    public static final String InviteFriendsDetailsActivity = "/sharerewards/InviteFriendsDetailsActivity";

    // 获取积分权益中心
    public static final String RightsCenterGetPointsActivity = "/sharerewards/RightsCenterGetPointsActivity";


    //消息通知
    public static final String MessageNotificationActivity = "/message/MessageNotificationActivity";//消息通知
    /**
     * The message list and details routes follow the notification entry in the "/message" group.
     */
    public static final String MessageNotificationListActivity = "/message/MessageNotificationListActivity";//消息列表
    public static final String MessageDetailsActivity = "/message/MessageDetailsActivity";//消息详情

    //协议页面
    public static final String AgreementWebActivity = "/web/AgreementWebActivity";//协议页面

    //积分商城
    public static final String IntegralMallCarActivity = "/good/integral/IntegralMallCarActivity";//积分商城购物车
    /**
     * Points-mall shopping screens use "/good/integral", so they share the "good" group with the
     * auction screens.
     */
    public static final String IntegralMallActivity = "/good/integral/IntegralMallActivity";//积分商城
    public static final String IntegralGoodDetailsActivity = "/good/integral/IntegralGoodDetailsActivity";//商品详情积分
    public static final String IntegralOrderDetailsActivity = "/good/integral/IntegralOrderDetailsActivity";//积分商城提交订单

    //拆解
    public static final String DecompositionActivity = "/ui/good/decomposition/DecompositionActivity";//拆解代币
    /**
     * Decomposition screens use "/ui/good/decomposition", which places them in the "ui" group
     * rather than the "good" group of the other goods screens.
     */
    public static final String SubmitDecompositionActivity = "/ui/good/decomposition/SubmitDecompositionActivity";//提交拆解订单
    public static final String DecompositionDetailsActivity = "/ui/good/decomposition/DecompositionDetailsActivity";//拆解详情
}
