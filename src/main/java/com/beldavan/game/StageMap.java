/*
 * Builds the block layout for one numbered stage as a flat int array of 450 cells. The constructor
 * chooses a branch by stage number and allocates a fresh 450-cell array into BLOCK. It then sets
 * chosen indices to 1 and leaves every other cell at Java's default of 0. Stages 1 through 8 each
 * have their own fixed set of indices, while 9, 10 and any other number produce an all-zero array.
 * Callers read the public BLOCK field after construction, since the class has no methods, and
 * BLOCK2 stays as its initializer made it.
 */
package com.beldavan.game;

/**
 * State lives only in two public arrays, so code holding a reference reads or overwrites cells
 * directly. As constructed, each instance gets its own newly allocated BLOCK, so two StageMap
 * objects do not share a layout array.
 */
public class StageMap {

    /**
     * Starts as a 410-cell array from the field initializer. Every branch of the constructor's
     * switch, default included, replaces it with a 450-cell array, so after construction its
     * length is 450 and valid indices run 0 through 449. Only the values 0 and 1 are ever written.
     */
    public int BLOCK[] = new int[410];
    /**
     * Allocated with 450 cells, the same length BLOCK ends up with. The constructor never writes
     * to it, so after construction every cell is 0.
     */
    public int BLOCK2[] =new int[450];


    /**
     * Takes the stage number as a plain int with no range check. The switch maps 1 through 10 to
     * their own branches and every other value, such as 0, -3 or 11, to default. Java runs field
     * initializers before this body, so BLOCK already points at the 410-cell array on entry, and
     * each branch discards that array before writing.
     */
    public StageMap(int stage){

        // Each stage fills a 450-cell grid; a cell set to 1 holds a block
        switch (stage){

            // Stage 1 touches indices from 0 up to 442. Its widest runs, up to nine cells, fall
            // between 136 and 174, and after that the runs settle into regular five- and six-cell
            // shapes before thinning out at the end.
            case 1:
                // Reallocating first matters here because this case writes indices 410 through
                // 442. Those lie past the end of the 410-cell initial array and would throw
                // ArrayIndexOutOfBoundsException without this line. The fresh array also
                // guarantees every index not listed below reads 0.
                BLOCK = new int[450];
                // Indices 0 through 3 form a run of four at the very start of the array.
                BLOCK[0] = 1;
                BLOCK[1] = 1;
                BLOCK[2] = 1;
                BLOCK[3] = 1;

                // This stretch holds single cells and pairs rather than long runs. Indices between
                // them that are not listed, such as 11, 12, 21 or 40, stay 0.
                BLOCK[10] = 1;
                BLOCK[13] =1;
                BLOCK[20] =1;
                BLOCK[23] =1;
                BLOCK[24] =1;
                BLOCK[27] =1;
                BLOCK[30] =1;
                BLOCK[33] =1;
                BLOCK[34] =1;
                BLOCK[36] =1;
                BLOCK[37] =1;
                BLOCK[44] =1;
                BLOCK[47] =1;
                BLOCK[48] =1;
                // From 57 and 58 the same pair repeats every ten indices up to 107 and 108, which
                // gives six pairs, for example 57, 67 and 77 on the lower side.
                BLOCK[57] =1;
                BLOCK[58] =1;
                BLOCK[67] =1;
                BLOCK[68] =1;
                BLOCK[77] =1;
                BLOCK[78] =1;
                BLOCK[87] =1;
                BLOCK[88] =1;
                BLOCK[97] =1;
                BLOCK[98] =1;
                BLOCK[107] =1;
                BLOCK[108] =1;

                // Two runs of three, 116 through 118 and 126 through 128, start exactly ten
                // indices apart, so 119 through 125 stay 0 between them.
                BLOCK[116] = 1;
                BLOCK[117] = 1;
                BLOCK[118] = 1;
                BLOCK[126] = 1;
                BLOCK[127] = 1;
                BLOCK[128] = 1;

                // From 131 the cells grow much denser. The runs 136–143, 146–154, 156–164 and
                // 166–174 are split only by zeros at 144–145, 155 and 165. The shorter runs
                // 176–178, 180–187 and 190–196 follow, with zeros at 175, 179 and 188–189.
                BLOCK[131]=1;
                BLOCK[132]=1;
                BLOCK[136]=1;
                BLOCK[137]=1;
                BLOCK[138]=1;
                BLOCK[139]=1;
                BLOCK[140]=1;
                BLOCK[141]=1;
                BLOCK[142]=1;
                BLOCK[143]=1;
                BLOCK[146]=1;
                BLOCK[147]=1;
                BLOCK[148]=1;
                BLOCK[149]=1;
                BLOCK[150]=1;
                BLOCK[151]=1;
                BLOCK[152]=1;
                BLOCK[153]=1;
                BLOCK[154]=1;
                BLOCK[156]=1;
                BLOCK[157]=1;
                BLOCK[158]=1;
                BLOCK[159]=1;
                BLOCK[160]=1;
                BLOCK[161]=1;
                BLOCK[162]=1;
                BLOCK[163]=1;
                BLOCK[164]=1;
                BLOCK[166]=1;
                BLOCK[167]=1;
                BLOCK[168]=1;
                BLOCK[169]=1;
                BLOCK[170]=1;
                BLOCK[171]=1;
                BLOCK[172]=1;
                BLOCK[173]=1;
                BLOCK[174]=1;
                BLOCK[176]=1;
                BLOCK[177]=1;
                BLOCK[178]=1;
                BLOCK[180]=1;
                BLOCK[181]=1;
                BLOCK[182]=1;
                BLOCK[183]=1;
                BLOCK[184]=1;
                BLOCK[185]=1;
                BLOCK[186]=1;
                BLOCK[187]=1;
                BLOCK[190]=1;
                BLOCK[191]=1;
                BLOCK[192]=1;
                BLOCK[193]=1;
                BLOCK[194]=1;
                BLOCK[195]=1;
                BLOCK[196]=1;
                // Two runs of seven, 200 through 206 and 210 through 216, each begin at a multiple
                // of ten, leaving 207 through 209 and 217 through 219 at 0.
                BLOCK[200]=1;
                BLOCK[201]=1;
                BLOCK[202]=1;
                BLOCK[203]=1;
                BLOCK[204]=1;
                BLOCK[205]=1;
                BLOCK[206]=1;
                BLOCK[210]=1;
                BLOCK[211]=1;
                BLOCK[212]=1;
                BLOCK[213]=1;
                BLOCK[214]=1;
                BLOCK[215]=1;
                BLOCK[216]=1;
                // From 220 to 334 one shape repeats: five cells starting at each multiple of ten,
                // from 220–224 and 230–234 through 330–334. That makes twelve runs and 60 cells,
                // and each run leaves the next five indices, such as 225 through 229, at 0.
                BLOCK[220]=1;
                BLOCK[221]=1;
                BLOCK[222]=1;
                BLOCK[223]=1;
                BLOCK[224]=1;
                BLOCK[230]=1;
                BLOCK[231]=1;
                BLOCK[232]=1;
                BLOCK[233]=1;
                BLOCK[234]=1;
                BLOCK[240]=1;
                BLOCK[241]=1;
                BLOCK[242]=1;
                BLOCK[243]=1;
                BLOCK[244]=1;
                BLOCK[250]=1;
                BLOCK[251]=1;
                BLOCK[252]=1;
                BLOCK[253]=1;
                BLOCK[254]=1;
                BLOCK[260]=1;
                BLOCK[261]=1;
                BLOCK[262]=1;
                BLOCK[263]=1;
                BLOCK[264]=1;
                BLOCK[270]=1;
                BLOCK[271]=1;
                BLOCK[272]=1;
                BLOCK[273]=1;
                BLOCK[274]=1;
                BLOCK[280]=1;
                BLOCK[281]=1;
                BLOCK[282]=1;
                BLOCK[283]=1;
                BLOCK[284]=1;
                BLOCK[290]=1;
                BLOCK[291]=1;
                BLOCK[292]=1;
                BLOCK[293]=1;
                BLOCK[294]=1;
                BLOCK[300]=1;
                BLOCK[301]=1;
                BLOCK[302]=1;
                BLOCK[303]=1;
                BLOCK[304]=1;
                BLOCK[310]=1;
                BLOCK[311]=1;
                BLOCK[312]=1;
                BLOCK[313]=1;
                BLOCK[314]=1;
                BLOCK[320]=1;
                BLOCK[321]=1;
                BLOCK[322]=1;
                BLOCK[323]=1;
                BLOCK[324]=1;
                BLOCK[330]=1;
                BLOCK[331]=1;
                BLOCK[332]=1;
                BLOCK[333]=1;
                BLOCK[334]=1;
                // From 340 the runs widen to six cells each, from 340–345 through 410–415, eight
                // runs in all, each still starting at a multiple of ten.
                BLOCK[340]=1;
                BLOCK[341]=1;
                BLOCK[342]=1;
                BLOCK[343]=1;
                BLOCK[344]=1;
                BLOCK[345]=1;
                BLOCK[350]=1;
                BLOCK[351]=1;
                BLOCK[352]=1;
                BLOCK[353]=1;
                BLOCK[354]=1;
                BLOCK[355]=1;
                BLOCK[360]=1;
                BLOCK[361]=1;
                BLOCK[362]=1;
                BLOCK[363]=1;
                BLOCK[364]=1;
                BLOCK[365]=1;
                BLOCK[370]=1;
                BLOCK[371]=1;
                BLOCK[372]=1;
                BLOCK[373]=1;
                BLOCK[374]=1;
                BLOCK[375]=1;
                BLOCK[380]=1;
                BLOCK[381]=1;
                BLOCK[382]=1;
                BLOCK[383]=1;
                BLOCK[384]=1;
                BLOCK[385]=1;
                BLOCK[390]=1;
                BLOCK[391]=1;
                BLOCK[392]=1;
                BLOCK[393]=1;
                BLOCK[394]=1;
                BLOCK[395]=1;
                BLOCK[400]=1;
                BLOCK[401]=1;
                BLOCK[402]=1;
                BLOCK[403]=1;
                BLOCK[404]=1;
                BLOCK[405]=1;
                // 410 equals the length of the initializer's array, so this is the first write in
                // stage 1 that depends on the reallocation at the top of the case. The index is in
                // range only because the current array has 450 cells.
                BLOCK[410]=1;
                BLOCK[411]=1;
                BLOCK[412]=1;
                BLOCK[413]=1;
                BLOCK[414]=1;
                BLOCK[415]=1;
                // The final cells narrow the shape to five at 420–424, four at 431–434 and a
                // single cell at 442. 442 is the highest index stage 1 sets, so 443 through 449
                // stay 0.
                BLOCK[420]=1;
                BLOCK[421]=1;
                BLOCK[422]=1;
                BLOCK[423]=1;
                BLOCK[424]=1;
                BLOCK[431]=1;
                BLOCK[432]=1;
                BLOCK[433]=1;
                BLOCK[434]=1;
                BLOCK[442]=1;
                // Each case ends with break. Without it, control would fall into the next case,
                // whose first step reallocates BLOCK, so stage 1 would silently end up with stage
                // 2's layout instead of its own.
                break;

            // Stage 2 is the fullest layout here. After a few cells at 27 and 36 through 47, it
            // leaves 48 through 111 at 0 and then builds long solid spans that reach the last
            // valid index, 449.
            case 2:
                // Same reallocation as every other branch. Here it also covers writes up to 449,
                // which would fall outside the 410-cell initializer array from 410 on.
                BLOCK = new int[450];
                // 27 is a single cell, followed by the pairs 36–37 and 46–47, which sit ten
                // indices apart.
                BLOCK[27]=1;
                BLOCK[36]=1;
                BLOCK[37]=1;
                BLOCK[46]=1;
                BLOCK[47]=1;

                // Runs grow as the layout goes on: three cells at 112–114, four at 122–125, then
                // five each at 131–135, 141–145 and 151–155.
                BLOCK[112]=1;
                BLOCK[113]=1;
                BLOCK[114]=1;

                BLOCK[122]=1;
                BLOCK[123]=1;
                BLOCK[124]=1;
                BLOCK[125]=1;

                BLOCK[131]=1;
                BLOCK[132]=1;
                BLOCK[133]=1;
                BLOCK[134]=1;
                BLOCK[135]=1;

                BLOCK[141]=1;
                BLOCK[142]=1;
                BLOCK[143]=1;
                BLOCK[144]=1;
                BLOCK[145]=1;

                BLOCK[151]=1;
                BLOCK[152]=1;
                BLOCK[153]=1;
                BLOCK[154]=1;
                BLOCK[155]=1;

                // 157 is a lone cell between the run ending at 155 and the next run starting at
                // 160, so 156, 158 and 159 stay 0.
                BLOCK[157]=1;

                // 160–167, 170–178, 180–188 and 190–198 are runs of eight and nine cells, with
                // 168, 169, 179, 189 and 199 left at 0 between them.
                BLOCK[160]=1;
                BLOCK[161]=1;
                BLOCK[162]=1;
                BLOCK[163]=1;
                BLOCK[164]=1;
                BLOCK[165]=1;
                BLOCK[166]=1;
                BLOCK[167]=1;

                BLOCK[170]=1;
                BLOCK[171]=1;
                BLOCK[172]=1;
                BLOCK[173]=1;
                BLOCK[174]=1;
                BLOCK[175]=1;
                BLOCK[176]=1;
                BLOCK[177]=1;
                BLOCK[178]=1;

                BLOCK[180]=1;
                BLOCK[181]=1;
                BLOCK[182]=1;
                BLOCK[183]=1;
                BLOCK[184]=1;
                BLOCK[185]=1;
                BLOCK[186]=1;
                BLOCK[187]=1;
                BLOCK[188]=1;

                BLOCK[190]=1;
                BLOCK[191]=1;
                BLOCK[192]=1;
                BLOCK[193]=1;
                BLOCK[194]=1;
                BLOCK[195]=1;
                BLOCK[196]=1;
                BLOCK[197]=1;
                BLOCK[198]=1;

                // From 201 to 278 a split pattern repeats. Each group has a run of four or five
                // starting one past a multiple of ten, a zero gap, and then a pair at seven and
                // eight past that multiple, for example 201–205 and then 207 and 208. The runs
                // 231–234 and 241–244 are one cell shorter, so 235–236 and 245–246 stay 0.
                BLOCK[201]=1;
                BLOCK[202]=1;
                BLOCK[203]=1;
                BLOCK[204]=1;
                BLOCK[205]=1;

                BLOCK[207]=1;
                BLOCK[208]=1;

                BLOCK[211]=1;
                BLOCK[212]=1;
                BLOCK[213]=1;
                BLOCK[214]=1;
                BLOCK[215]=1;

                BLOCK[217]=1;
                BLOCK[218]=1;

                BLOCK[221]=1;
                BLOCK[222]=1;
                BLOCK[223]=1;
                BLOCK[224]=1;
                BLOCK[225]=1;

                BLOCK[227]=1;
                BLOCK[228]=1;

                BLOCK[231]=1;
                BLOCK[232]=1;
                BLOCK[233]=1;
                BLOCK[234]=1;

                BLOCK[237]=1;
                BLOCK[238]=1;

                BLOCK[241]=1;
                BLOCK[242]=1;
                BLOCK[243]=1;
                BLOCK[244]=1;

                BLOCK[247]=1;
                BLOCK[248]=1;

                BLOCK[251]=1;
                BLOCK[252]=1;
                BLOCK[253]=1;
                BLOCK[254]=1;
                BLOCK[255]=1;

                BLOCK[257]=1;
                BLOCK[258]=1;

                BLOCK[261]=1;
                BLOCK[262]=1;
                BLOCK[263]=1;
                BLOCK[264]=1;
                BLOCK[265]=1;

                BLOCK[267]=1;
                BLOCK[268]=1;

                BLOCK[271]=1;
                BLOCK[272]=1;
                BLOCK[273]=1;
                BLOCK[274]=1;
                BLOCK[275]=1;

                BLOCK[277]=1;
                BLOCK[278]=1;

                // 280 through 288 is a run of nine, and 289 stays 0 as the only gap before the
                // next long span.
                BLOCK[280]=1;
                BLOCK[281]=1;
                BLOCK[282]=1;
                BLOCK[283]=1;
                BLOCK[284]=1;
                BLOCK[285]=1;
                BLOCK[286]=1;
                BLOCK[287]=1;
                BLOCK[288]=1;

                // Every index from 290 through 326 is set, 37 consecutive cells across four groups
                // of lines, so the blank lines between groups mark no gap in the data.
                BLOCK[290]=1;
                BLOCK[291]=1;
                BLOCK[292]=1;
                BLOCK[293]=1;
                BLOCK[294]=1;
                BLOCK[295]=1;
                BLOCK[296]=1;
                BLOCK[297]=1;
                BLOCK[298]=1;
                BLOCK[299]=1;

                BLOCK[300]=1;
                BLOCK[301]=1;
                BLOCK[302]=1;
                BLOCK[303]=1;
                BLOCK[304]=1;
                BLOCK[305]=1;
                BLOCK[306]=1;
                BLOCK[307]=1;
                BLOCK[308]=1;
                BLOCK[309]=1;

                BLOCK[310]=1;
                BLOCK[311]=1;
                BLOCK[312]=1;
                BLOCK[313]=1;
                BLOCK[314]=1;
                BLOCK[315]=1;
                BLOCK[316]=1;
                BLOCK[317]=1;
                BLOCK[318]=1;
                BLOCK[319]=1;

                BLOCK[320]=1;
                BLOCK[321]=1;
                BLOCK[322]=1;
                BLOCK[323]=1;
                BLOCK[324]=1;
                BLOCK[325]=1;
                BLOCK[326]=1;

                // From 328 on, nine-cell runs are split by single zeros at 327, 337 and 347. 348
                // through 384 then form one unbroken span of 37 cells.
                BLOCK[328]=1;
                BLOCK[329]=1;
                BLOCK[330]=1;
                BLOCK[331]=1;
                BLOCK[332]=1;
                BLOCK[333]=1;
                BLOCK[334]=1;
                BLOCK[335]=1;
                BLOCK[336]=1;

                BLOCK[338]=1;
                BLOCK[339]=1;
                BLOCK[340]=1;
                BLOCK[341]=1;
                BLOCK[342]=1;
                BLOCK[343]=1;
                BLOCK[344]=1;
                BLOCK[345]=1;
                BLOCK[346]=1;

                BLOCK[348]=1;
                BLOCK[349]=1;
                BLOCK[350]=1;
                BLOCK[351]=1;
                BLOCK[352]=1;
                BLOCK[353]=1;
                BLOCK[354]=1;
                BLOCK[355]=1;
                BLOCK[356]=1;
                BLOCK[357]=1;
                BLOCK[358]=1;
                BLOCK[359]=1;
                BLOCK[360]=1;
                BLOCK[361]=1;
                BLOCK[362]=1;
                BLOCK[363]=1;
                BLOCK[364]=1;
                BLOCK[365]=1;
                BLOCK[366]=1;
                BLOCK[367]=1;
                BLOCK[368]=1;
                BLOCK[369]=1;
                BLOCK[370]=1;
                BLOCK[371]=1;
                BLOCK[372]=1;
                BLOCK[373]=1;
                BLOCK[374]=1;
                BLOCK[375]=1;
                BLOCK[376]=1;
                BLOCK[377]=1;
                BLOCK[378]=1;
                BLOCK[379]=1;
                BLOCK[380]=1;
                BLOCK[381]=1;
                BLOCK[382]=1;
                BLOCK[383]=1;
                BLOCK[384]=1;

                // After 384 the layout returns to nine-cell runs starting at 386, 396, 406, 416,
                // 426 and 436. Single zero cells at 385, 395, 405, 415, 425, 435 and 445 separate
                // them.
                BLOCK[386]=1;
                BLOCK[387]=1;
                BLOCK[388]=1;
                BLOCK[389]=1;
                BLOCK[390]=1;
                BLOCK[391]=1;
                BLOCK[392]=1;
                BLOCK[393]=1;
                BLOCK[394]=1;

                BLOCK[396]=1;
                BLOCK[397]=1;
                BLOCK[398]=1;
                BLOCK[399]=1;
                BLOCK[400]=1;
                BLOCK[401]=1;
                BLOCK[402]=1;
                BLOCK[403]=1;
                BLOCK[404]=1;

                BLOCK[406]=1;
                BLOCK[407]=1;
                BLOCK[408]=1;
                BLOCK[409]=1;
                BLOCK[410]=1;
                BLOCK[411]=1;
                BLOCK[412]=1;
                BLOCK[413]=1;
                BLOCK[414]=1;

                BLOCK[416]=1;
                BLOCK[417]=1;
                BLOCK[418]=1;
                BLOCK[419]=1;
                BLOCK[420]=1;
                BLOCK[421]=1;
                BLOCK[422]=1;
                BLOCK[423]=1;
                BLOCK[424]=1;

                BLOCK[426]=1;
                BLOCK[427]=1;
                BLOCK[428]=1;
                BLOCK[429]=1;
                BLOCK[430]=1;
                BLOCK[431]=1;
                BLOCK[432]=1;
                BLOCK[433]=1;
                BLOCK[434]=1;

                BLOCK[436]=1;
                BLOCK[437]=1;
                BLOCK[438]=1;
                BLOCK[439]=1;
                BLOCK[440]=1;
                BLOCK[441]=1;
                BLOCK[442]=1;
                BLOCK[443]=1;
                BLOCK[444]=1;

                // The final run stops at 449, which is BLOCK.length minus one for the 450-cell
                // array, so this case fills the layout right to its end.
                BLOCK[446]=1;
                BLOCK[447]=1;
                BLOCK[448]=1;
                BLOCK[449]=1;

                break;

            // Stage 3 leaves indices 0 through 71 at 0 and sets nothing above 423, so all of its
            // cells lie between 72 and 423 and both ends of the array stay empty.
            case 3:
                BLOCK = new int[450];
                // 72 is a single cell above a stack of four-cell runs. They run from 81–84 and
                // 91–94 through 161–164, nine runs each starting one past a multiple of ten.
                BLOCK[72]=1;
                BLOCK[81]=1;
                BLOCK[82]=1;
                BLOCK[83]=1;
                BLOCK[84]=1;

                BLOCK[91]=1;
                BLOCK[92]=1;
                BLOCK[93]=1;
                BLOCK[94]=1;
                BLOCK[101]=1;
                BLOCK[102]=1;
                BLOCK[103]=1;
                BLOCK[104]=1;

                BLOCK[111]=1;
                BLOCK[112]=1;
                BLOCK[113]=1;
                BLOCK[114]=1;
                BLOCK[121]=1;
                BLOCK[122]=1;
                BLOCK[123]=1;
                BLOCK[124]=1;
                BLOCK[131]=1;
                BLOCK[132]=1;
                BLOCK[133]=1;
                BLOCK[134]=1;
                BLOCK[141]=1;
                BLOCK[142]=1;
                BLOCK[143]=1;
                BLOCK[144]=1;
                BLOCK[151]=1;
                BLOCK[152]=1;
                BLOCK[153]=1;
                BLOCK[154]=1;
                BLOCK[161]=1;
                BLOCK[162]=1;
                BLOCK[163]=1;
                BLOCK[164]=1;

                // From 172 the shape narrows to the run 172–174 and then the pairs 182–183,
                // 192–193 and 202–203.
                BLOCK[172]=1;
                BLOCK[173]=1;
                BLOCK[174]=1;
                BLOCK[182]=1;
                BLOCK[183]=1;
                BLOCK[192]=1;
                BLOCK[193]=1;
                BLOCK[202]=1;
                BLOCK[203]=1;
                // From 212 to 285 each group of ten keeps the index ending in 3 at 0, for example
                // 213, 253 and 283, while cells on both sides grow from 212 with 214–215 to
                // 280–282 with 284–285. The group at 290 widens that gap to 292 and 293.
                BLOCK[212]=1;
                BLOCK[214]=1;
                BLOCK[215]=1;
                BLOCK[222]=1;
                BLOCK[224]=1;
                BLOCK[225]=1;
                BLOCK[231]=1;
                BLOCK[232]=1;
                BLOCK[234]=1;
                BLOCK[235]=1;
                BLOCK[241]=1;
                BLOCK[242]=1;
                BLOCK[244]=1;
                BLOCK[245]=1;
                BLOCK[250]=1;
                BLOCK[251]=1;
                BLOCK[252]=1;
                BLOCK[254]=1;
                BLOCK[255]=1;
                BLOCK[260]=1;
                BLOCK[261]=1;
                BLOCK[262]=1;
                BLOCK[264]=1;
                BLOCK[265]=1;
                BLOCK[270]=1;
                BLOCK[271]=1;
                BLOCK[272]=1;
                BLOCK[274]=1;
                BLOCK[275]=1;
                BLOCK[280]=1;
                BLOCK[281]=1;
                BLOCK[282]=1;
                BLOCK[284]=1;
                BLOCK[285]=1;
                BLOCK[290]=1;
                BLOCK[291]=1;
                BLOCK[294]=1;
                BLOCK[295]=1;
                BLOCK[296]=1;

                // After a stretch of zeros from 297 to 303, cells resume at 304–306. Then come
                // pairs split by one zero: 315–316 with 318–319, and 325–326 with 328–329.
                BLOCK[304]=1;
                BLOCK[305]=1;
                BLOCK[306]=1;
                BLOCK[315]=1;
                BLOCK[316]=1;
                BLOCK[318]=1;
                BLOCK[319]=1;
                BLOCK[325]=1;
                BLOCK[326]=1;
                BLOCK[328]=1;
                BLOCK[329]=1;
                // The tail is sparse, made of single cells and pairs that end with 413–414 and a
                // lone 423.
                BLOCK[333]=1;
                BLOCK[334]=1;
                BLOCK[339]=1;
                BLOCK[349]=1;
                BLOCK[353]=1;
                BLOCK[359]=1;
                BLOCK[363]=1;
                BLOCK[369]=1;
                BLOCK[373]=1;
                // In this part each group of ten pairs a cell ending in 3 with cells ending in 8
                // or 9, for example 373 with 378 and 379, and 393–394 with 398–399.
                BLOCK[378]=1;
                BLOCK[379]=1;
                BLOCK[383]=1;
                BLOCK[388]=1;
                BLOCK[389]=1;
                BLOCK[393]=1;
                BLOCK[394]=1;
                BLOCK[398]=1;
                BLOCK[399]=1;
                BLOCK[403]=1;
                BLOCK[404]=1;
                BLOCK[409]=1;
                BLOCK[413]=1;
                BLOCK[414]=1;
                BLOCK[423]=1;
                break;

            // Stage 4 opens at 5 through 9, so unlike stages 1 and 5 it leaves index 0 empty. Its
            // last cells are 441 through 443.
            case 4:
                BLOCK = new int[450];
                BLOCK[5]=1;
                BLOCK[6]=1;
                BLOCK[7]=1;
                BLOCK[8]=1;
                BLOCK[9]=1;

                // From 15 to 108 each group of ten sets a few low cells and one or two high ones
                // with zeros between them, such as 24–25 with 28–29. The gap is one cell at 16 and
                // reaches its widest, four cells, at 64–67 through 94–97.
                BLOCK[15]=1;
                BLOCK[17]=1;
                BLOCK[18]=1;
                BLOCK[19]=1;

                BLOCK[24]=1;
                BLOCK[25]=1;
                BLOCK[28]=1;
                BLOCK[29]=1;

                BLOCK[34]=1;
                BLOCK[35]=1;
                BLOCK[38]=1;
                BLOCK[39]=1;

                BLOCK[43]=1;
                BLOCK[44]=1;
                BLOCK[45]=1;

                BLOCK[49]=1;

                BLOCK[53]=1;
                BLOCK[54]=1;
                BLOCK[55]=1;

                BLOCK[58]=1;
                BLOCK[59]=1;

                BLOCK[63]=1;
                BLOCK[68]=1;
                BLOCK[69]=1;

                BLOCK[73]=1;

                BLOCK[78]=1;
                BLOCK[79]=1;

                BLOCK[83]=1;
                BLOCK[88]=1;
                BLOCK[93]=1;

                BLOCK[98]=1;

                BLOCK[103]=1;
                BLOCK[104]=1;
                BLOCK[105]=1;

                BLOCK[108]=1;

                // 114–116 with 118 leaves only 117 open. From 124 the runs close up into five
                // cells at 124–128 and 134–138, then six at 143–148 and 153–158.
                BLOCK[114]=1;
                BLOCK[115]=1;
                BLOCK[116]=1;
                BLOCK[118]=1;

                BLOCK[124]=1;
                BLOCK[125]=1;
                BLOCK[126]=1;
                BLOCK[127]=1;
                BLOCK[128]=1;

                BLOCK[134]=1;
                BLOCK[135]=1;
                BLOCK[136]=1;
                BLOCK[137]=1;
                BLOCK[138]=1;

                BLOCK[143]=1;
                BLOCK[144]=1;
                BLOCK[145]=1;
                BLOCK[146]=1;
                BLOCK[147]=1;
                BLOCK[148]=1;

                BLOCK[153]=1;
                BLOCK[154]=1;
                BLOCK[155]=1;
                BLOCK[156]=1;
                BLOCK[157]=1;
                BLOCK[158]=1;

                // Five-cell runs starting three past each multiple of ten repeat from 163–167
                // through 213–217, six runs in all.
                BLOCK[163]=1;
                BLOCK[164]=1;
                BLOCK[165]=1;
                BLOCK[166]=1;
                BLOCK[167]=1;

                BLOCK[173]=1;
                BLOCK[174]=1;
                BLOCK[175]=1;
                BLOCK[176]=1;
                BLOCK[177]=1;

                BLOCK[183]=1;
                BLOCK[184]=1;
                BLOCK[185]=1;
                BLOCK[186]=1;
                BLOCK[187]=1;

                BLOCK[193]=1;
                BLOCK[194]=1;
                BLOCK[195]=1;
                BLOCK[196]=1;
                BLOCK[197]=1;

                BLOCK[203]=1;
                BLOCK[204]=1;
                BLOCK[205]=1;
                BLOCK[206]=1;
                BLOCK[207]=1;

                BLOCK[213]=1;
                BLOCK[214]=1;
                BLOCK[215]=1;
                BLOCK[216]=1;
                BLOCK[217]=1;

                // Runs shrink to four cells at 223–226 and 233–236. They then start one index
                // lower and widen to five cells for 242–246 through 292–296, six runs.
                BLOCK[223]=1;
                BLOCK[224]=1;
                BLOCK[225]=1;
                BLOCK[226]=1;

                BLOCK[233]=1;
                BLOCK[234]=1;
                BLOCK[235]=1;
                BLOCK[236]=1;

                BLOCK[242]=1;
                BLOCK[243]=1;
                BLOCK[244]=1;
                BLOCK[245]=1;
                BLOCK[246]=1;

                BLOCK[252]=1;
                BLOCK[253]=1;
                BLOCK[254]=1;
                BLOCK[255]=1;
                BLOCK[256]=1;

                BLOCK[262]=1;
                BLOCK[263]=1;
                BLOCK[264]=1;
                BLOCK[265]=1;
                BLOCK[266]=1;

                BLOCK[272]=1;
                BLOCK[273]=1;
                BLOCK[274]=1;
                BLOCK[275]=1;
                BLOCK[276]=1;

                BLOCK[282]=1;
                BLOCK[283]=1;
                BLOCK[284]=1;
                BLOCK[285]=1;
                BLOCK[286]=1;

                BLOCK[292]=1;
                BLOCK[293]=1;
                BLOCK[294]=1;
                BLOCK[295]=1;
                BLOCK[296]=1;

                // From 302 the runs start two past a multiple of ten. There are four cells in each
                // of six runs from 302–305 through 352–355, then three cells in each of five runs
                // from 362–364 through 402–404.
                BLOCK[302]=1;
                BLOCK[303]=1;
                BLOCK[304]=1;
                BLOCK[305]=1;

                BLOCK[312]=1;
                BLOCK[313]=1;
                BLOCK[314]=1;
                BLOCK[315]=1;

                BLOCK[322]=1;
                BLOCK[323]=1;
                BLOCK[324]=1;
                BLOCK[325]=1;

                BLOCK[332]=1;
                BLOCK[333]=1;
                BLOCK[334]=1;
                BLOCK[335]=1;

                BLOCK[342]=1;
                BLOCK[343]=1;
                BLOCK[344]=1;
                BLOCK[345]=1;

                BLOCK[352]=1;
                BLOCK[353]=1;
                BLOCK[354]=1;
                BLOCK[355]=1;

                BLOCK[362]=1;
                BLOCK[363]=1;
                BLOCK[364]=1;

                BLOCK[372]=1;
                BLOCK[373]=1;
                BLOCK[374]=1;

                BLOCK[382]=1;
                BLOCK[383]=1;
                BLOCK[384]=1;

                BLOCK[392]=1;
                BLOCK[393]=1;
                BLOCK[394]=1;

                BLOCK[402]=1;
                BLOCK[403]=1;
                BLOCK[404]=1;

                // 411–414 starts one index lower than the runs above it. The last three runs,
                // 421–423, 431–433 and 441–443, are three cells each, which leaves 444 through 449
                // at 0.
                BLOCK[411]=1;
                BLOCK[412]=1;
                BLOCK[413]=1;
                BLOCK[414]=1;

                BLOCK[421]=1;
                BLOCK[422]=1;
                BLOCK[423]=1;

                BLOCK[431]=1;
                BLOCK[432]=1;
                BLOCK[433]=1;

                BLOCK[441]=1;
                BLOCK[442]=1;
                BLOCK[443]=1;
                break;

            // Stage 5 sets most of indices 0 through 47 plus 54–55 and leaves 56 through 143 at 0.
            // It then builds wide runs from 144 up to 448.
            case 5:
                BLOCK = new int[450];
                // 0–2 and 4–6 are split by a zero at 3, and 10–12 and 14–17 are split by a zero at
                // 13.
                BLOCK[0]=1;
                BLOCK[1]=1;
                BLOCK[2]=1;
                BLOCK[4]=1;
                BLOCK[5]=1;
                BLOCK[6]=1;

                BLOCK[10]=1;
                BLOCK[11]=1;
                BLOCK[12]=1;
                BLOCK[14]=1;
                BLOCK[15]=1;
                BLOCK[16]=1;
                BLOCK[17]=1;

                // 20 through 27 is an unbroken run of eight, and 30 with 32–37 leaves only 31
                // open.
                BLOCK[20]=1;
                BLOCK[21]=1;
                BLOCK[22]=1;
                BLOCK[23]=1;
                BLOCK[24]=1;
                BLOCK[25]=1;
                BLOCK[26]=1;
                BLOCK[27]=1;

                BLOCK[30]=1;
                BLOCK[32]=1;
                BLOCK[33]=1;
                BLOCK[34]=1;
                BLOCK[35]=1;
                BLOCK[36]=1;
                BLOCK[37]=1;

                // The top section ends with 42–44, 46–47 and the pair 54–55. Nothing is set again
                // until 144, so 56 through 143 is an 88-cell stretch of zeros.
                BLOCK[42]=1;
                BLOCK[43]=1;
                BLOCK[44]=1;
                BLOCK[46]=1;
                BLOCK[47]=1;

                BLOCK[54]=1;
                BLOCK[55]=1;

                // 144–145 and 153–155 start the lower section, with each new run beginning one
                // index lower within its group of ten than the one before.
                BLOCK[144]=1;
                BLOCK[145]=1;

                BLOCK[153]=1;
                BLOCK[154]=1;
                BLOCK[155]=1;

                // 162–166 and each run ten indices later, up to 252–256, hold five cells. That
                // makes ten runs and 50 cells, all starting two past a multiple of ten.
                BLOCK[162]=1;
                BLOCK[163]=1;
                BLOCK[164]=1;
                BLOCK[165]=1;
                BLOCK[166]=1;

                BLOCK[172]=1;
                BLOCK[173]=1;
                BLOCK[174]=1;
                BLOCK[175]=1;
                BLOCK[176]=1;

                BLOCK[182]=1;
                BLOCK[183]=1;
                BLOCK[184]=1;
                BLOCK[185]=1;
                BLOCK[186]=1;

                BLOCK[192]=1;
                BLOCK[193]=1;
                BLOCK[194]=1;
                BLOCK[195]=1;
                BLOCK[196]=1;

                BLOCK[202]=1;
                BLOCK[203]=1;
                BLOCK[204]=1;
                BLOCK[205]=1;
                BLOCK[206]=1;

                BLOCK[212]=1;
                BLOCK[213]=1;
                BLOCK[214]=1;
                BLOCK[215]=1;
                BLOCK[216]=1;

                BLOCK[222]=1;
                BLOCK[223]=1;
                BLOCK[224]=1;
                BLOCK[225]=1;
                BLOCK[226]=1;

                BLOCK[232]=1;
                BLOCK[233]=1;
                BLOCK[234]=1;
                BLOCK[235]=1;
                BLOCK[236]=1;

                BLOCK[242]=1;
                BLOCK[243]=1;
                BLOCK[244]=1;
                BLOCK[245]=1;
                BLOCK[246]=1;

                BLOCK[252]=1;
                BLOCK[253]=1;
                BLOCK[254]=1;
                BLOCK[255]=1;
                BLOCK[256]=1;

                // The runs narrow to three cells at 263–265 and 273–275. They widen again to four
                // for 283–286, 293–296 and 303–306.
                BLOCK[263]=1;
                BLOCK[264]=1;
                BLOCK[265]=1;

                BLOCK[273]=1;
                BLOCK[274]=1;
                BLOCK[275]=1;

                BLOCK[283]=1;
                BLOCK[284]=1;
                BLOCK[285]=1;
                BLOCK[286]=1;

                BLOCK[293]=1;
                BLOCK[294]=1;
                BLOCK[295]=1;
                BLOCK[296]=1;

                BLOCK[303]=1;
                BLOCK[304]=1;
                BLOCK[305]=1;
                BLOCK[306]=1;

                // Five-cell runs from 313–317 through 353–357 come next, followed by 362–367 and
                // the seven-cell runs 372–378 and 382–388.
                BLOCK[313]=1;
                BLOCK[314]=1;
                BLOCK[315]=1;
                BLOCK[316]=1;
                BLOCK[317]=1;

                BLOCK[323]=1;
                BLOCK[324]=1;
                BLOCK[325]=1;
                BLOCK[326]=1;
                BLOCK[327]=1;

                BLOCK[333]=1;
                BLOCK[334]=1;
                BLOCK[335]=1;
                BLOCK[336]=1;
                BLOCK[337]=1;

                BLOCK[343]=1;
                BLOCK[344]=1;
                BLOCK[345]=1;
                BLOCK[346]=1;
                BLOCK[347]=1;

                BLOCK[353]=1;
                BLOCK[354]=1;
                BLOCK[355]=1;
                BLOCK[356]=1;
                BLOCK[357]=1;

                BLOCK[362]=1;
                BLOCK[363]=1;
                BLOCK[364]=1;
                BLOCK[365]=1;
                BLOCK[366]=1;
                BLOCK[367]=1;

                BLOCK[372]=1;
                BLOCK[373]=1;
                BLOCK[374]=1;
                BLOCK[375]=1;
                BLOCK[376]=1;
                BLOCK[377]=1;
                BLOCK[378]=1;

                BLOCK[382]=1;
                BLOCK[383]=1;
                BLOCK[384]=1;
                BLOCK[385]=1;
                BLOCK[386]=1;
                BLOCK[387]=1;
                BLOCK[388]=1;

                // The last six runs, 394–398 through 444–448, are five cells each and start four
                // past a multiple of ten. 448 is the highest index this stage sets, so 449 stays
                // 0.
                BLOCK[394]=1;
                BLOCK[395]=1;
                BLOCK[396]=1;
                BLOCK[397]=1;
                BLOCK[398]=1;

                BLOCK[404]=1;
                BLOCK[405]=1;
                BLOCK[406]=1;
                BLOCK[407]=1;
                BLOCK[408]=1;

                BLOCK[414]=1;
                BLOCK[415]=1;
                BLOCK[416]=1;
                BLOCK[417]=1;
                BLOCK[418]=1;

                BLOCK[424]=1;
                BLOCK[425]=1;
                BLOCK[426]=1;
                BLOCK[427]=1;
                BLOCK[428]=1;

                BLOCK[434]=1;
                BLOCK[435]=1;
                BLOCK[436]=1;
                BLOCK[437]=1;
                BLOCK[438]=1;

                BLOCK[444]=1;
                BLOCK[445]=1;
                BLOCK[446]=1;
                BLOCK[447]=1;
                BLOCK[448]=1;
                break;

            // Stage 6 sets nothing below 101 and ends with the longest unbroken span in this
            // constructor: every index from 340 through 449, 110 cells.
            case 6:
                BLOCK = new int[450];
                // Three-cell runs at 101–103, 111–113 and 121–123 narrow to pairs, from 131–132
                // through 161–162.
                BLOCK[101]=1;
                BLOCK[102]=1;
                BLOCK[103]=1;

                BLOCK[111]=1;
                BLOCK[112]=1;
                BLOCK[113]=1;

                BLOCK[121]=1;
                BLOCK[122]=1;
                BLOCK[123]=1;

                BLOCK[131]=1;
                BLOCK[132]=1;

                BLOCK[141]=1;
                BLOCK[142]=1;

                BLOCK[151]=1;
                BLOCK[152]=1;

                BLOCK[161]=1;
                BLOCK[162]=1;

                // From 165 a second group of cells appears beside the pairs: 165–166, 175–176,
                // then 184 with 186, which leaves 185 at 0, and then 194–196.
                BLOCK[165]=1;
                BLOCK[166]=1;

                BLOCK[171]=1;
                BLOCK[172]=1;

                BLOCK[175]=1;
                BLOCK[176]=1;

                BLOCK[181]=1;
                BLOCK[182]=1;

                BLOCK[184]=1;
                BLOCK[186]=1;

                BLOCK[191]=1;
                BLOCK[192]=1;

                BLOCK[194]=1;
                BLOCK[195]=1;
                BLOCK[196]=1;

                // The two groups merge into the run 201–206, and 211–215 and 221–225 follow as
                // five-cell runs.
                BLOCK[201]=1;
                BLOCK[202]=1;
                BLOCK[203]=1;
                BLOCK[204]=1;
                BLOCK[205]=1;
                BLOCK[206]=1;

                BLOCK[211]=1;
                BLOCK[212]=1;
                BLOCK[213]=1;
                BLOCK[214]=1;
                BLOCK[215]=1;

                BLOCK[221]=1;
                BLOCK[222]=1;
                BLOCK[223]=1;
                BLOCK[224]=1;
                BLOCK[225]=1;

                // Four-cell runs 232–235, 242–245 and 252–255 start two past a multiple of ten.
                // Five-cell runs from 262–266 through 292–296 follow.
                BLOCK[232]=1;
                BLOCK[233]=1;
                BLOCK[234]=1;
                BLOCK[235]=1;

                BLOCK[242]=1;
                BLOCK[243]=1;
                BLOCK[244]=1;
                BLOCK[245]=1;

                BLOCK[252]=1;
                BLOCK[253]=1;
                BLOCK[254]=1;
                BLOCK[255]=1;

                BLOCK[262]=1;
                BLOCK[263]=1;
                BLOCK[264]=1;
                BLOCK[265]=1;
                BLOCK[266]=1;

                BLOCK[272]=1;
                BLOCK[273]=1;
                BLOCK[274]=1;
                BLOCK[275]=1;
                BLOCK[276]=1;

                BLOCK[282]=1;
                BLOCK[283]=1;
                BLOCK[284]=1;
                BLOCK[285]=1;
                BLOCK[286]=1;

                BLOCK[292]=1;
                BLOCK[293]=1;
                BLOCK[294]=1;
                BLOCK[295]=1;
                BLOCK[296]=1;

                // Runs widen steadily: seven cells at 301–307 and 311–317, eight at 320–327 and
                // nine at 330–338, leaving only 308–310, 318–319, 328–329 and 339 at 0.
                BLOCK[301]=1;
                BLOCK[302]=1;
                BLOCK[303]=1;
                BLOCK[304]=1;
                BLOCK[305]=1;
                BLOCK[306]=1;
                BLOCK[307]=1;

                BLOCK[311]=1;
                BLOCK[312]=1;
                BLOCK[313]=1;
                BLOCK[314]=1;
                BLOCK[315]=1;
                BLOCK[316]=1;
                BLOCK[317]=1;

                BLOCK[320]=1;
                BLOCK[321]=1;
                BLOCK[322]=1;
                BLOCK[323]=1;
                BLOCK[324]=1;
                BLOCK[325]=1;
                BLOCK[326]=1;
                BLOCK[327]=1;

                BLOCK[330]=1;
                BLOCK[331]=1;
                BLOCK[332]=1;
                BLOCK[333]=1;
                BLOCK[334]=1;
                BLOCK[335]=1;
                BLOCK[336]=1;
                BLOCK[337]=1;
                BLOCK[338]=1;

                // From here every index through 449 is set. The blank lines between groups of ten
                // split the source text only; there is no zero cell between them.
                BLOCK[340]=1;
                BLOCK[341]=1;
                BLOCK[342]=1;
                BLOCK[343]=1;
                BLOCK[344]=1;
                BLOCK[345]=1;
                BLOCK[346]=1;
                BLOCK[347]=1;
                BLOCK[348]=1;
                BLOCK[349]=1;

                BLOCK[350]=1;
                BLOCK[351]=1;
                BLOCK[352]=1;
                BLOCK[353]=1;
                BLOCK[354]=1;
                BLOCK[355]=1;
                BLOCK[356]=1;
                BLOCK[357]=1;
                BLOCK[358]=1;
                BLOCK[359]=1;

                BLOCK[360]=1;
                BLOCK[361]=1;
                BLOCK[362]=1;
                BLOCK[363]=1;
                BLOCK[364]=1;
                BLOCK[365]=1;
                BLOCK[366]=1;
                BLOCK[367]=1;
                BLOCK[368]=1;
                BLOCK[369]=1;

                BLOCK[370]=1;
                BLOCK[371]=1;
                BLOCK[372]=1;
                BLOCK[373]=1;
                BLOCK[374]=1;
                BLOCK[375]=1;
                BLOCK[376]=1;
                BLOCK[377]=1;
                BLOCK[378]=1;
                BLOCK[379]=1;

                BLOCK[380]=1;
                BLOCK[381]=1;
                BLOCK[382]=1;
                BLOCK[383]=1;
                BLOCK[384]=1;
                BLOCK[385]=1;
                BLOCK[386]=1;
                BLOCK[387]=1;
                BLOCK[388]=1;
                BLOCK[389]=1;

                BLOCK[390]=1;
                BLOCK[391]=1;
                BLOCK[392]=1;
                BLOCK[393]=1;
                BLOCK[394]=1;
                BLOCK[395]=1;
                BLOCK[396]=1;
                BLOCK[397]=1;
                BLOCK[398]=1;
                BLOCK[399]=1;

                BLOCK[400]=1;
                BLOCK[401]=1;
                BLOCK[402]=1;
                BLOCK[403]=1;
                BLOCK[404]=1;
                BLOCK[405]=1;
                BLOCK[406]=1;
                BLOCK[407]=1;
                BLOCK[408]=1;
                BLOCK[409]=1;

                BLOCK[410]=1;
                BLOCK[411]=1;
                BLOCK[412]=1;
                BLOCK[413]=1;
                BLOCK[414]=1;
                BLOCK[415]=1;
                BLOCK[416]=1;
                BLOCK[417]=1;
                BLOCK[418]=1;
                BLOCK[419]=1;

                BLOCK[420]=1;
                BLOCK[421]=1;
                BLOCK[422]=1;
                BLOCK[423]=1;
                BLOCK[424]=1;
                BLOCK[425]=1;
                BLOCK[426]=1;
                BLOCK[427]=1;
                BLOCK[428]=1;
                BLOCK[429]=1;

                BLOCK[430]=1;
                BLOCK[431]=1;
                BLOCK[432]=1;
                BLOCK[433]=1;
                BLOCK[434]=1;
                BLOCK[435]=1;
                BLOCK[436]=1;
                BLOCK[437]=1;
                BLOCK[438]=1;
                BLOCK[439]=1;

                BLOCK[440]=1;
                BLOCK[441]=1;
                BLOCK[442]=1;
                BLOCK[443]=1;
                BLOCK[444]=1;
                BLOCK[445]=1;
                BLOCK[446]=1;
                BLOCK[447]=1;
                BLOCK[448]=1;
                BLOCK[449]=1;
                break;

            // Stage 7 sets cells near the start at 2–4 through 42–43 and a long body from 74 to
            // 446. Indices 44 through 73 stay 0 between these two parts.
            case 7:
                BLOCK = new int[450];
                // Three-cell runs at 2–4, 12–14 and 22–24 shrink to the pairs 32–33 and 42–43.
                BLOCK[2]=1;
                BLOCK[3]=1;
                BLOCK[4]=1;

                BLOCK[12]=1;
                BLOCK[13]=1;
                BLOCK[14]=1;

                BLOCK[22]=1;
                BLOCK[23]=1;
                BLOCK[24]=1;

                BLOCK[32]=1;
                BLOCK[33]=1;

                BLOCK[42]=1;
                BLOCK[43]=1;

                // The body starts with the pair 74–75 and grows to three cells at 84–86, 94–96 and
                // 104–106, then four at 114–117 and five at 124–128.
                BLOCK[74]=1;
                BLOCK[75]=1;

                BLOCK[84]=1;
                BLOCK[85]=1;
                BLOCK[86]=1;

                BLOCK[94]=1;
                BLOCK[95]=1;
                BLOCK[96]=1;

                BLOCK[104]=1;
                BLOCK[105]=1;
                BLOCK[106]=1;

                BLOCK[114]=1;
                BLOCK[115]=1;
                BLOCK[116]=1;
                BLOCK[117]=1;

                BLOCK[124]=1;
                BLOCK[125]=1;
                BLOCK[126]=1;
                BLOCK[127]=1;
                BLOCK[128]=1;

                // Six-cell runs from 133–138 through 163–168 start three past a multiple of ten.
                // 172–178 and 182–188 then reach seven cells, starting one index lower.
                BLOCK[133]=1;
                BLOCK[134]=1;
                BLOCK[135]=1;
                BLOCK[136]=1;
                BLOCK[137]=1;
                BLOCK[138]=1;

                BLOCK[143]=1;
                BLOCK[144]=1;
                BLOCK[145]=1;
                BLOCK[146]=1;
                BLOCK[147]=1;
                BLOCK[148]=1;

                BLOCK[153]=1;
                BLOCK[154]=1;
                BLOCK[155]=1;
                BLOCK[156]=1;
                BLOCK[157]=1;
                BLOCK[158]=1;

                BLOCK[163]=1;
                BLOCK[164]=1;
                BLOCK[165]=1;
                BLOCK[166]=1;
                BLOCK[167]=1;
                BLOCK[168]=1;

                BLOCK[172]=1;
                BLOCK[173]=1;
                BLOCK[174]=1;
                BLOCK[175]=1;
                BLOCK[176]=1;
                BLOCK[177]=1;
                BLOCK[178]=1;

                BLOCK[182]=1;
                BLOCK[183]=1;
                BLOCK[184]=1;
                BLOCK[185]=1;
                BLOCK[186]=1;
                BLOCK[187]=1;
                BLOCK[188]=1;

                // 192–197 is six cells, one shorter than the seven-cell runs 202–208 and 212–218
                // after it, so 198 stays 0 while 208 and 218 are set.
                BLOCK[192]=1;
                BLOCK[193]=1;
                BLOCK[194]=1;
                BLOCK[195]=1;
                BLOCK[196]=1;
                BLOCK[197]=1;

                BLOCK[202]=1;
                BLOCK[203]=1;
                BLOCK[204]=1;
                BLOCK[205]=1;
                BLOCK[206]=1;
                BLOCK[207]=1;
                BLOCK[208]=1;

                BLOCK[212]=1;
                BLOCK[213]=1;
                BLOCK[214]=1;
                BLOCK[215]=1;
                BLOCK[216]=1;
                BLOCK[217]=1;
                BLOCK[218]=1;

                // 221–227 through 251–257 are four seven-cell runs. 261–266 through 281–286 are
                // three six-cell runs, and 291–297 returns to seven.
                BLOCK[221]=1;
                BLOCK[222]=1;
                BLOCK[223]=1;
                BLOCK[224]=1;
                BLOCK[225]=1;
                BLOCK[226]=1;
                BLOCK[227]=1;

                BLOCK[231]=1;
                BLOCK[232]=1;
                BLOCK[233]=1;
                BLOCK[234]=1;
                BLOCK[235]=1;
                BLOCK[236]=1;
                BLOCK[237]=1;

                BLOCK[241]=1;
                BLOCK[242]=1;
                BLOCK[243]=1;
                BLOCK[244]=1;
                BLOCK[245]=1;
                BLOCK[246]=1;
                BLOCK[247]=1;

                BLOCK[251]=1;
                BLOCK[252]=1;
                BLOCK[253]=1;
                BLOCK[254]=1;
                BLOCK[255]=1;
                BLOCK[256]=1;
                BLOCK[257]=1;

                BLOCK[261]=1;
                BLOCK[262]=1;
                BLOCK[263]=1;
                BLOCK[264]=1;
                BLOCK[265]=1;
                BLOCK[266]=1;

                BLOCK[271]=1;
                BLOCK[272]=1;
                BLOCK[273]=1;
                BLOCK[274]=1;
                BLOCK[275]=1;
                BLOCK[276]=1;

                BLOCK[281]=1;
                BLOCK[282]=1;
                BLOCK[283]=1;
                BLOCK[284]=1;
                BLOCK[285]=1;
                BLOCK[286]=1;

                BLOCK[291]=1;
                BLOCK[292]=1;
                BLOCK[293]=1;
                BLOCK[294]=1;
                BLOCK[295]=1;
                BLOCK[296]=1;
                BLOCK[297]=1;

                // The widest runs of this stage, eight cells each, go from 301–308 through
                // 331–338.
                BLOCK[301]=1;
                BLOCK[302]=1;
                BLOCK[303]=1;
                BLOCK[304]=1;
                BLOCK[305]=1;
                BLOCK[306]=1;
                BLOCK[307]=1;
                BLOCK[308]=1;

                BLOCK[311]=1;
                BLOCK[312]=1;
                BLOCK[313]=1;
                BLOCK[314]=1;
                BLOCK[315]=1;
                BLOCK[316]=1;
                BLOCK[317]=1;
                BLOCK[318]=1;

                BLOCK[321]=1;
                BLOCK[322]=1;
                BLOCK[323]=1;
                BLOCK[324]=1;
                BLOCK[325]=1;
                BLOCK[326]=1;
                BLOCK[327]=1;
                BLOCK[328]=1;

                BLOCK[331]=1;
                BLOCK[332]=1;
                BLOCK[333]=1;
                BLOCK[334]=1;
                BLOCK[335]=1;
                BLOCK[336]=1;
                BLOCK[337]=1;
                BLOCK[338]=1;

                // 341–346 and 351–356 each add a lone cell two past their end, at 348 and 358,
                // leaving 347 and 357 at 0.
                BLOCK[341]=1;
                BLOCK[342]=1;
                BLOCK[343]=1;
                BLOCK[344]=1;
                BLOCK[345]=1;
                BLOCK[346]=1;
                BLOCK[348]=1;

                BLOCK[351]=1;
                BLOCK[352]=1;
                BLOCK[353]=1;
                BLOCK[354]=1;
                BLOCK[355]=1;
                BLOCK[356]=1;
                BLOCK[358]=1;

                // The tail tapers: six cells at 361–366 and 371–376, five from 382–386 through
                // 402–406, then 413–416, 424–426, 435–436 and 445–446. 446 is the highest index
                // set, so 447 through 449 stay 0.
                BLOCK[361]=1;
                BLOCK[362]=1;
                BLOCK[363]=1;
                BLOCK[364]=1;
                BLOCK[365]=1;
                BLOCK[366]=1;

                BLOCK[371]=1;
                BLOCK[372]=1;
                BLOCK[373]=1;
                BLOCK[374]=1;
                BLOCK[375]=1;
                BLOCK[376]=1;

                BLOCK[382]=1;
                BLOCK[383]=1;
                BLOCK[384]=1;
                BLOCK[385]=1;
                BLOCK[386]=1;

                BLOCK[392]=1;
                BLOCK[393]=1;
                BLOCK[394]=1;
                BLOCK[395]=1;
                BLOCK[396]=1;

                BLOCK[402]=1;
                BLOCK[403]=1;
                BLOCK[404]=1;
                BLOCK[405]=1;
                BLOCK[406]=1;

                BLOCK[413]=1;
                BLOCK[414]=1;
                BLOCK[415]=1;
                BLOCK[416]=1;

                BLOCK[424]=1;
                BLOCK[425]=1;
                BLOCK[426]=1;

                BLOCK[435]=1;
                BLOCK[436]=1;

                BLOCK[445]=1;
                BLOCK[446]=1;
                break;

            // Stage 8 leaves 0 through 133 empty and places its highest cell at 417, so indices
            // 418 through 449 also stay 0.
            case 8:
                BLOCK = new int[450];
                // 134–136 and 144–146 are two three-cell runs. After them, each group of ten
                // through 172–175 sets two cells, skips one and sets one more, for example 152–153
                // with 155.
                BLOCK[134]=1;
                BLOCK[135]=1;
                BLOCK[136]=1;

                BLOCK[144]=1;
                BLOCK[145]=1;
                BLOCK[146]=1;

                BLOCK[152]=1;
                BLOCK[153]=1;

                BLOCK[155]=1;

                BLOCK[162]=1;
                BLOCK[163]=1;

                BLOCK[165]=1;

                BLOCK[172]=1;
                BLOCK[173]=1;

                BLOCK[175]=1;

                BLOCK[182]=1;
                BLOCK[183]=1;

                // 184 and 185 fill the gap that 154, 164 and 174 left in the groups above, so 182
                // through 185 is a solid run of four.
                BLOCK[184]=1;
                BLOCK[185]=1;

                // Four-cell runs from 192–195 through 262–265 repeat at a step of ten indices,
                // eight runs and 32 cells.
                BLOCK[192]=1;
                BLOCK[193]=1;
                BLOCK[194]=1;
                BLOCK[195]=1;

                BLOCK[202]=1;
                BLOCK[203]=1;
                BLOCK[204]=1;
                BLOCK[205]=1;

                BLOCK[212]=1;
                BLOCK[213]=1;
                BLOCK[214]=1;
                BLOCK[215]=1;

                BLOCK[222]=1;
                BLOCK[223]=1;
                BLOCK[224]=1;
                BLOCK[225]=1;

                BLOCK[232]=1;
                BLOCK[233]=1;
                BLOCK[234]=1;
                BLOCK[235]=1;

                BLOCK[242]=1;
                BLOCK[243]=1;
                BLOCK[244]=1;
                BLOCK[245]=1;

                BLOCK[252]=1;
                BLOCK[253]=1;
                BLOCK[254]=1;
                BLOCK[255]=1;

                BLOCK[262]=1;
                BLOCK[263]=1;
                BLOCK[264]=1;
                BLOCK[265]=1;

                // From 272 the runs widen and move across: 272–276, 283–287, then six cells at
                // 293–298 and 303–308, and seven at 313–319.
                BLOCK[272]=1;
                BLOCK[273]=1;
                BLOCK[274]=1;
                BLOCK[275]=1;
                BLOCK[276]=1;

                BLOCK[283]=1;
                BLOCK[284]=1;
                BLOCK[285]=1;
                BLOCK[286]=1;
                BLOCK[287]=1;

                BLOCK[293]=1;
                BLOCK[294]=1;
                BLOCK[295]=1;
                BLOCK[296]=1;
                BLOCK[297]=1;
                BLOCK[298]=1;

                BLOCK[303]=1;
                BLOCK[304]=1;
                BLOCK[305]=1;
                BLOCK[306]=1;
                BLOCK[307]=1;
                BLOCK[308]=1;

                BLOCK[313]=1;
                BLOCK[314]=1;
                BLOCK[315]=1;
                BLOCK[316]=1;
                BLOCK[317]=1;
                BLOCK[318]=1;
                BLOCK[319]=1;

                // 323 is set but 324 is not, so this group is a single cell followed by the run
                // 325–329.
                BLOCK[323]=1;
                BLOCK[325]=1;
                BLOCK[326]=1;
                BLOCK[327]=1;
                BLOCK[328]=1;
                BLOCK[329]=1;

                // Runs keep widening: seven cells at 333–339, eight at 342–349, then nine at
                // 351–359, 361–369 and 371–379.
                BLOCK[333]=1;
                BLOCK[334]=1;
                BLOCK[335]=1;
                BLOCK[336]=1;
                BLOCK[337]=1;
                BLOCK[338]=1;
                BLOCK[339]=1;

                BLOCK[342]=1;
                BLOCK[343]=1;
                BLOCK[344]=1;
                BLOCK[345]=1;
                BLOCK[346]=1;
                BLOCK[347]=1;
                BLOCK[348]=1;
                BLOCK[349]=1;

                BLOCK[351]=1;
                BLOCK[352]=1;
                BLOCK[353]=1;
                BLOCK[354]=1;
                BLOCK[355]=1;
                BLOCK[356]=1;
                BLOCK[357]=1;
                BLOCK[358]=1;
                BLOCK[359]=1;

                BLOCK[361]=1;
                BLOCK[362]=1;
                BLOCK[363]=1;
                BLOCK[364]=1;
                BLOCK[365]=1;
                BLOCK[366]=1;
                BLOCK[367]=1;
                BLOCK[368]=1;
                BLOCK[369]=1;

                BLOCK[371]=1;
                BLOCK[372]=1;
                BLOCK[373]=1;
                BLOCK[374]=1;
                BLOCK[375]=1;
                BLOCK[376]=1;
                BLOCK[377]=1;
                BLOCK[378]=1;
                BLOCK[379]=1;

                // From 382 the runs shrink again: eight cells at 382–389, seven at 393–399, then
                // 403–404 with 406–408, and finally 413, 414 and 417.
                BLOCK[382]=1;
                BLOCK[383]=1;
                BLOCK[384]=1;
                BLOCK[385]=1;
                BLOCK[386]=1;
                BLOCK[387]=1;
                BLOCK[388]=1;
                BLOCK[389]=1;

                BLOCK[393]=1;
                BLOCK[394]=1;
                BLOCK[395]=1;
                BLOCK[396]=1;
                BLOCK[397]=1;
                BLOCK[398]=1;
                BLOCK[399]=1;

                BLOCK[403]=1;
                BLOCK[404]=1;
                BLOCK[406]=1;
                BLOCK[407]=1;
                BLOCK[408]=1;

                BLOCK[413]=1;
                BLOCK[414]=1;

                BLOCK[417]=1;
                break;

            // Stages 9 and 10 allocate a layout with no cells set, so their arrays match what the
            // default branch produces.
            case 9:
                BLOCK = new int[450];
                break;

            case 10:
                BLOCK = new int[450];
                break;

            // Any stage number outside 1 through 10, including 0 and negative values, ends up
            // here. It gets an all-zero 450-cell array, not an exception and not the 410-cell
            // initializer array.
            default:
                BLOCK = new int[450];
                break;

        }

    }

}
