/*
 * Robolectric tests that drive the wallet screens through Drive, then check the stub server's
 * store for user and shop balances, pay orders and bound cards. The helpers chain in a fixed
 * order: wallet logs in and opens the user wallet, openWithdraw opens the withdrawal screen from a
 * wallet, and withdraw fills the amount, taps confirm and types into the password popup that
 * confirming must have shown. Conditions passed to Drive.until poll views that fill in after a
 * load, such as the balance text or the bound-card row, before anything reads them. Balances are
 * compared with compareTo, so 380 and 380.00 still count as equal.
 */
package com.obrato.laoqiaotou.wallet;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.fragment.TransactionAllFragment;
import com.obrato.laoqiaotou.fragment.TransactionIncomeFragment;
import com.obrato.laoqiaotou.fragment.TransactionSpendingFragment;
import com.obrato.laoqiaotou.ui.BankListActivity;
import com.obrato.laoqiaotou.ui.BindBankActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.MainShopActivity;
import com.obrato.laoqiaotou.ui.RechargeAmountActivity;
import com.obrato.laoqiaotou.ui.ShopWalletActivity;
import com.obrato.laoqiaotou.ui.TransactionDetailsActivity;
import com.obrato.laoqiaotou.ui.UserWalletActivity;
import com.obrato.laoqiaotou.ui.WithdrawActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;
import java.util.List;

import stubserver.StubServer;

import static com.obrato.laoqiaotou.Drive.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WalletTest extends AppTest {

    /** Logs in and opens "my wallet" from the mine tab, waiting for the balance. */
    static UserWalletActivity wallet(String mobile) {
        MainActivity main = Drive.home();
        Drive.login(main, mobile, "123456");
        Drive.click(main.findViewById(R.id.fm_tv_wdqb));
        final UserWalletActivity wallet = Drive.next(main, UserWalletActivity.class);
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                // The balance TextView stays empty until the wallet has loaded, so a non-empty
                // text is what makes the later read of auw_tv_ye meaningful.
                return ((TextView) wallet.findViewById(R.id.auw_tv_ye)).length() > 0;
            }
        });
        return wallet;
    }

    /** Types the pay password into the password popup that is showing. */
    static void typePayPassword(Activity on, String pwd) {
        // The shadow keeps only the latest PopupWindow shown, so this relies on the password popup
        // being the most recent one.
        PopupWindow pop = Shadows.shadowOf(on.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The whole password goes into the first EditText met in a depth-first walk of the popup's
        // content.
        find(pop.getContentView(), EditText.class).setText(pwd);
    }

    /**
     * Depth-first search that checks the parent before its children, in child order. It returns
     * the first view that is an instance of type, subclasses included, or null when none matches.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Reads the user row by user_id straight from the stub server's store, so the tests check
     * balances without going through the screens.
     */
    static JSONObject user(int id) {
        return StubServer.store().one("users", "user_id", id);
    }

    /** Opens the withdrawal screen from the wallet and waits for the bound card. */
    static WithdrawActivity openWithdraw(Activity wallet) {
        Drive.click(wallet.findViewById(R.id.auw_tv_withdraw));
        final WithdrawActivity w = Drive.next(wallet, WithdrawActivity.class);
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                // ll_yl turning visible means the bound card has loaded, so tv_yl_card can be read
                // afterwards.
                return w.findViewById(R.id.ll_yl).getVisibility() == View.VISIBLE;
            }
        });
        return w;
    }

    static void withdraw(WithdrawActivity w, String money, String pwd) {
        set(w, R.id.ed_money, money);
        // Use withdraw only where confirming is expected to open the password popup, since
        // typePayPassword asserts that it is showing. Without a bound card a toast comes instead,
        // so bindABankCardFromTheWithdrawalScreen clicks tv_ok directly.
        Drive.click(w.findViewById(R.id.tv_ok));
        typePayPassword(w, pwd);
    }

    /** Logs in as the merchant 13800000001, switches to merchant mode as the app does and opens the mine tab. */
    static MainShopActivity merchant() {
        MainShopActivity shop = Drive.merchant();
        Drive.click(shop.findViewById(R.id.am_rb_mine));
        return shop;
    }

    /** Clicks the list item at the given position once the list shows it. */
    static void clickItem(final RecyclerView list, final int position) {
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                // The view holder exists only once the RecyclerView has laid out that position, so
                // the click below waits for it rather than dereferencing null.
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        Drive.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    static void set(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void walletShowsBalanceAndWithdrawsToTheBoundCard() {
        UserWalletActivity wallet = wallet("13800000001");
        assertEquals("500.00", ((TextView) wallet.findViewById(R.id.auw_tv_ye)).getText().toString());
        final WithdrawActivity w = openWithdraw(wallet);
        assertEquals("6222000000000001", ((TextView) w.findViewById(R.id.tv_yl_card)).getText().toString());
        withdraw(w, "120", "111111");
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                // Waiting for the screen to finish orders the balance check after the withdrawal
                // request has completed.
                return w.isFinishing();
            }
        });
        // User 1 starts at 500.00, so withdrawing 120 leaves 380 and the second withdrawal of 100
        // leaves 280.
        assertEquals(0, new BigDecimal("380").compareTo(user(1).getBigDecimal("balance")));
        // a second withdrawal from a new screen: the closed one takes no part in it
        WithdrawActivity again = openWithdraw(wallet);
        withdraw(again, "100", "111111");
        // The method reference is accepted as a Drive.Condition. settle is called afterwards so
        // the store is read only after the pending work.
        Drive.until(again::isFinishing);
        Drive.settle();
        assertEquals(0, new BigDecimal("280").compareTo(user(1).getBigDecimal("balance")));
    }

    @Test
    public void withdrawRefusesAWrongPasswordAndMoreThanTheBalance() {
        WithdrawActivity w = openWithdraw(wallet("13800000001"));
        // The wrong password and then 600, which is over the 500 balance, are each refused with a
        // toast. The screen stays open, so the same WithdrawActivity is reused for the second
        // attempt and the balance stays at 500.
        withdraw(w, "100", "123123");
        toast("支付密码错误");
        withdraw(w, "600", "111111");
        toast("余额不足");
        assertFalse(w.isFinishing());
        assertEquals(0, new BigDecimal("500").compareTo(user(1).getBigDecimal("balance")));
    }

    @Test
    public void rechargeThroughAlipayOrWechatStaysUnpaid() {
        UserWalletActivity wallet = wallet("13800000002");
        Drive.click(wallet.findViewById(R.id.auw_tv_charge));
        RechargeAmountActivity r = Drive.next(wallet, RechargeAmountActivity.class);
        // Confirming with no amount entered is refused before any payment way is chosen.
        Drive.click(r.findViewById(R.id.tv_ok));
        toast("请输入您要充值的金额");
        set(r, R.id.ed_money, "50");
        // Each of the two ways chosen here leaves one recharge pay order at status 0, which gives
        // the count of 2 at the end while user 2's balance stays at 1000.
        for (int way : new int[]{R.id.ll_checkbox2, R.id.ll_checkbox3}) {
            // Clearing the latest dialog makes each wait see the dialog from its own attempt
            // rather than the one from the previous loop.
            ShadowAlertDialog.reset();
            Drive.click(r.findViewById(way));
            Drive.click(r.findViewById(R.id.tv_ok));
            Drive.until(new Drive.Condition() {
                @Override
                public boolean met() {
                    return ShadowAlertDialog.getLatestAlertDialog() != null;
                }
            });
            assertEquals(r.getString(R.string.recharge_failure), Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        // Filters payorders on three column and value pairs at once.
        assertEquals(2, StubServer.store().where("payorders", "kind", "recharge", "user_id", 2, "status", 0).size());
        assertEquals(0, new BigDecimal("1000").compareTo(user(2).getBigDecimal("balance")));
    }

    @Test
    public void bindABankCardFromTheWithdrawalScreen() {
        WithdrawActivity w = openWithdraw(wallet("13800000002"));
        set(w, R.id.ed_money, "10");
        Drive.click(w.findViewById(R.id.tv_ok));
        toast("请先绑定银联卡");
        Drive.click(w.findViewById(R.id.tv_yl_gh));
        BindBankActivity bind = Drive.next(w, BindBankActivity.class);
        // The save action has no id used here and is taken as the fourth child of the title bar,
        // so reordering that layout's children would click a different view.
        View save = ((ViewGroup) bind.findViewById(R.id.tv_title)).getChildAt(3);
        Drive.click(save);
        toast("数据不完整");
        Drive.click(bind.findViewById(R.id.tv_bank));
        BankListActivity banks = Drive.next(bind, BankListActivity.class);
        // Position 2 in the bank list is checked below to give 中国农业银行 and bank_id 3.
        clickItem((RecyclerView) banks.findViewById(R.id.recyclerView), 2);
        assertEquals("中国农业银行", ((TextView) bind.findViewById(R.id.tv_bank)).getText().toString());
        set(bind, R.id.ed_card, "6228000000000009");
        set(bind, R.id.ed_name, "李四");
        set(bind, R.id.ed_details, "北京东四支行");
        set(bind, R.id.ed_phone, "13800000002");
        Drive.click(save);
        toast("银行卡绑定成功");
        // The card is read from the store by user_id, which confirms the binding was saved on the
        // server and not only shown.
        JSONObject card = StubServer.store().one("ubanks", "user_id", 2);
        assertEquals("6228000000000009", card.getString("bankcard"));
        assertEquals(3, card.getIntValue("bank_id"));
    }

    @Test
    public void merchantWalletShowsTheShopBalanceAndWithdrawsToTheShopCard() {
        MainShopActivity shop = merchant();
        Drive.click(shop.findViewById(R.id.fm_tv_wdqb));
        final ShopWalletActivity wallet = Drive.next(shop, ShopWalletActivity.class);
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return ((TextView) wallet.findViewById(R.id.auw_tv_ye)).length() > 0;
            }
        });
        assertEquals("800.00", ((TextView) wallet.findViewById(R.id.auw_tv_ye)).getText().toString());
        WithdrawActivity w = openWithdraw(wallet);
        withdraw(w, "300", "888888");
        toast("提现申请已提交");
        // The shop and the user rows are checked separately: shop 1 goes from 800 to 500 after the
        // 300 withdrawal, while user 1's personal 500 is untouched.
        assertEquals(0, new BigDecimal("500").compareTo(StubServer.store().one("shops", "s_id", 1).getBigDecimal("balance")));
        assertEquals(0, new BigDecimal("500").compareTo(user(1).getBigDecimal("balance")));
    }

    /** The texts a tab of the transaction records shows, once it shows the given one. */
    static List<String> tab(TransactionDetailsActivity t, Class<? extends Fragment> type, final String shown) {
        // Takes the first fragment of the given class that the support manager holds, then waits
        // until its view shows the expected text before copying all of its texts.
        for (final Fragment f : t.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                Drive.until(new Drive.Condition() {
                    @Override
                    public boolean met() {
                        return Drive.texts(f.getView()).contains(shown);
                    }
                });
                return Drive.texts(f.getView());
            }
        }
        // A tab whose fragment is not in the manager fails the test here.
        throw new AssertionError("no tab " + type);
    }

    @Test
    public void transactionRecordsShowAWithdrawalUnderAllAndSpending() {
        UserWalletActivity wallet = wallet("13800000001");
        withdraw(openWithdraw(wallet), "120", "111111");
        toast("提现申请已提交");
        // the records' entry shows once the balance header has scrolled away
        wallet.findViewById(R.id.auw_sv_scrollview).scrollTo(0, 10000);
        // ScrollView clamps scrollTo to its scroll range, so 10000 lands at the bottom whatever
        // the content height.
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.auw_tv_jymx).getVisibility());
        Drive.click(wallet.findViewById(R.id.auw_tv_jymx));
        TransactionDetailsActivity t = Drive.next(wallet, TransactionDetailsActivity.class);
        ((TabLayout) t.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // All three tab fragments are looked up by class after tab 2 is selected, so each must
        // already be in the fragment manager. The withdrawal shows under all and spending, the
        // recharge under all and income, and neither appears in the other's tab.
        String withdrawal = "提现到中国工商银行";
        String recharge = "余额充值";
        assertTrue(tab(t, TransactionAllFragment.class, withdrawal).contains(recharge));
        assertFalse(tab(t, TransactionSpendingFragment.class, withdrawal).contains(recharge));
        assertFalse(tab(t, TransactionIncomeFragment.class, recharge).contains(withdrawal));
    }
}
